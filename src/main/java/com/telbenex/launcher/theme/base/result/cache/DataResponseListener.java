package com.telbenex.launcher.theme.base.result.cache;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Parses a page of a key's list. A first page replaces the held holder; a later page is appended
 * to it and the callback gets only the new items. The key's holder is then saved to disk. An
 * unusable response gives error code 2 when isFailureUpdate is set.
 */
final class DataResponseListener implements Response.Listener<JSONObject> {
    final BaseDataManager owner;
    final String key;
    final String url;
    final WeakReference<DataCallback> callbackRef;
    final JSONObject obj;
    final LoadType loadingType;
    final boolean isFailureUpdate;

    DataResponseListener(BaseDataManager owner, String key, String url,
            WeakReference<DataCallback> callbackRef, JSONObject obj, LoadType loadingType,
            boolean isFailureUpdate) {
        this.owner = owner;
        this.key = key;
        this.url = url;
        this.callbackRef = callbackRef;
        this.obj = obj;
        this.loadingType = loadingType;
        this.isFailureUpdate = isFailureUpdate;
    }

    @Override
    public void onResponse(JSONObject response) {
        DataHolder holder;
        try {
            holder = owner.parseResponse(key, url, response);
        } catch (JSONException e) {
            holder = null;
        }
        DataCallback callback = callbackRef.get();
        if (holder == null) {
            if (isFailureUpdate && callback != null) {
                callback.onError(obj, 2, null);
            }
            return;
        }

        DataHolder held = (DataHolder) owner.cachedResults.get(key);
        if (loadingType == LoadType.LoadMore && held != null) {
            held.setPage(held.getPage() + 1);
            held.getItems().addAll(holder.getItems());
        } else {
            owner.cachedResults.put(key, holder);
            held = holder;
        }
        owner.dispatchTask(key, held);

        if (callback != null) {
            callback.onResult(obj, holder);
        }
    }
}
