/*
 * Runs a LoadCache request for one key: readSavedHolder decodes the disk-cache entry, then run
 * either falls back to the owner's refreshData with the same arguments or publishes the holder to
 * the owner's cachedResults, which DataResponseListener also reads and replaces.
 */
package com.telbenex.launcher.theme.base.result.cache;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Cache;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Reads a key's holder saved by DispatchTask. A fresh one is held again and handed to the callback
 * on the main thread; a missing or stale one makes the owner fetch page 1.
 */
final class LoadCacheRunnable implements Runnable {
    final BaseDataManager owner;
    final String key;
    final DataCallback callback;
    final JSONObject obj;
    final LoadType loadingType;
    final boolean isFailureUpdate;

    LoadCacheRunnable(BaseDataManager owner, String key, DataCallback callback, JSONObject obj,
            LoadType loadingType, boolean isFailureUpdate) {
        this.owner = owner;
        this.key = key;
        this.callback = callback;
        this.obj = obj;
        this.loadingType = loadingType;
        this.isFailureUpdate = isFailureUpdate;
    }

    @Override
    public void run() {
        final DataHolder holder = readSavedHolder();
        // needsRefresh is true once more than 30 minutes (1,800,000 ms) have passed since the
        // holder was created, so a holder saved 20 minutes earlier is shown and one saved 31
        // minutes earlier is fetched again.
        if (holder == null || holder.needsRefresh()) {
            owner.refreshData(key, callback, loadingType, obj, isFailureUpdate);
            return;
        }
        // cachedResults is updated and the callback is called on the main thread, not on the
        // thread doing the read.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                owner.cachedResults.put(key, holder);
                if (callback != null) {
                    callback.onResult(obj, holder);
                }
            }
        });
    }

    private DataHolder readSavedHolder() {
        Cache.Entry entry = owner.getRequestQueue().getCache().get(key);
        if (entry == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(entry.data))) {
            return (DataHolder) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
