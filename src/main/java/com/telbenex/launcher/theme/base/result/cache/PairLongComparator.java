/*
 * Comparator that sorts Pair objects in descending order of their Long first value and keeps a
 * reference to its owning FileDiskCache.
 */
package com.telbenex.launcher.theme.base.result.cache;

import android.util.Pair;

import java.util.Comparator;

class PairLongComparator implements Comparator {
    final FileDiskCache owner;

    PairLongComparator(FileDiskCache owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return this.compareByFirst((Pair) o1, (Pair) o2);
    }

    // Orders pairs by their Long first value, largest first
    public int compareByFirst(final Pair item1, final Pair item2) {
        // For first values 9 and 5, the pair with 9 sorts first; a first value that is not a Long
        // throws ClassCastException.
        if (((Long) item1.first).longValue() > ((Long) item2.first).longValue())
            return -1;
        if (((Long) item1.first).longValue() == ((Long) item2.first).longValue())
            return 0;
        return 1;
    }

}
