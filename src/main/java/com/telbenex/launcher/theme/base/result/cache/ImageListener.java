package com.telbenex.launcher.theme.base.result.cache;

import android.graphics.Bitmap;
import android.util.Pair;

import com.android.volley.Response;

/**
 * Keeps a loaded bitmap in the memory cache and hands it on as a (url, bitmap) pair.
 */
final class ImageListener implements Response.Listener<Bitmap> {
    final BaseDataManager owner;
    final String url;
    final DataCallback callback;

    ImageListener(BaseDataManager owner, String url, DataCallback callback) {
        this.owner = owner;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        owner.putBitmapToCache(url, bitmap);
        if (callback != null) {
            callback.onResult(null, Pair.create(url, bitmap));
        }
    }
}
