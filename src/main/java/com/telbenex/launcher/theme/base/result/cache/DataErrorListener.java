package com.telbenex.launcher.theme.base.result.cache;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Tells a key's callback, if it is still reachable, that its page could not be fetched (code 0).
 */
final class DataErrorListener implements Response.ErrorListener {
    final WeakReference<DataCallback> callbackRef;
    final JSONObject obj;

    DataErrorListener(BaseDataManager owner, String key, WeakReference<DataCallback> callbackRef,
            JSONObject obj, LoadType loadingType) {
        this.callbackRef = callbackRef;
        this.obj = obj;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DataCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onError(obj, 0, null);
        }
    }
}
