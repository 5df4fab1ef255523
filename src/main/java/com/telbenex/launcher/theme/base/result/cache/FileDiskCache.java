package com.telbenex.launcher.theme.base.result.cache;

import android.util.Pair;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Volley's disk cache, one file per key under root. When the files pass MAX_SIZE_BYTES, the
 * newest are kept while they fit and the older ones are deleted; a deleted entry reads as absent.
 */
class FileDiskCache extends DiskBasedCache {

    private static final long MAX_SIZE_BYTES = 5 * 1024 * 1024;

    private final File root;

    FileDiskCache(File root) {
        super(root, Integer.MAX_VALUE);
        this.root = root;
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        super.put(key, entry);
        trim();
    }

    @SuppressWarnings("unchecked")
    private void trim() {
        File[] files = root.listFiles();
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        if (total <= MAX_SIZE_BYTES) {
            return;
        }
        List<Pair<Long, File>> byAge = new ArrayList<Pair<Long, File>>();
        for (File file : files) {
            byAge.add(Pair.create(file.lastModified(), file));
        }
        Collections.sort(byAge, new PairLongComparator(this));
        long kept = 0;
        for (Pair<Long, File> pair : byAge) {
            kept += pair.second.length();
            if (kept > MAX_SIZE_BYTES) {
                pair.second.delete();
            }
        }
    }
}
