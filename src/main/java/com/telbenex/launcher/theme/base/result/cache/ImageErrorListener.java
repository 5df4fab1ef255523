package com.telbenex.launcher.theme.base.result.cache;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Tells the callback that an image could not be loaded (code 0).
 */
final class ImageErrorListener implements Response.ErrorListener {
    final DataCallback callback;

    ImageErrorListener(BaseDataManager owner, DataCallback callback, String url) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (callback != null) {
            callback.onError(null, 0, null);
        }
    }
}
