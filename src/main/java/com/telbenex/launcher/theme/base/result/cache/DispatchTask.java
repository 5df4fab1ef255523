package com.telbenex.launcher.theme.base.result.cache;

import com.android.volley.Cache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Collections;

/**
 * Saves a key's holder in the request queue's disk cache, where LoadCacheRunnable reads it back.
 * The entry never expires: the holder itself tells when it needs a refresh.
 */
final class DispatchTask implements Runnable {
    final BaseDataManager owner;
    final String key;
    final DataHolder holder;

    DispatchTask(BaseDataManager owner, String key, DataHolder holder) {
        this.owner = owner;
        this.key = key;
        this.holder = holder;
    }

    @Override
    public void run() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(holder);
        } catch (IOException e) {
            return;
        }
        Cache.Entry entry = new Cache.Entry();
        entry.data = bytes.toByteArray();
        entry.ttl = Long.MAX_VALUE;
        entry.softTtl = Long.MAX_VALUE;
        entry.responseHeaders = Collections.emptyMap();
        owner.getRequestQueue().getCache().put(key, entry);
    }
}
