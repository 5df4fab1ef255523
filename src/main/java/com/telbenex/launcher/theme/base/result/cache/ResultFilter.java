/*
 * Serializable predicate that accepts or rejects a DataHolder.
 */
package com.telbenex.launcher.theme.base.result.cache;

import java.io.Serializable;

public interface ResultFilter extends Serializable {
    public boolean accept(DataHolder holder);
}
