package com.telbenex.launcher.theme.base.result.cache;

/**
 * How BaseDataManager.loadData gets a key's list: from a cache, as a fresh first page, or as the
 * page after the held one.
 */
public enum LoadType {
    LoadCache, Refresh, LoadMore
}
