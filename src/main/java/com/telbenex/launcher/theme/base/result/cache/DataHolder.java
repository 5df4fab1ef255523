package com.telbenex.launcher.theme.base.result.cache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One key's loaded items and the last page they reach. It is saved to disk as it is, and asks to
 * be refreshed once it is older than REFRESH_INTERVAL_MS.
 */
public class DataHolder implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final long REFRESH_INTERVAL_MS = 30 * 60 * 1000L;

    private final List items = new ArrayList();
    private int page = 1;
    private final long loadTime = System.currentTimeMillis();

    public List getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean needsRefresh() {
        return System.currentTimeMillis() - loadTime > REFRESH_INTERVAL_MS;
    }
}
