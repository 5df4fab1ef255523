package com.telbenex.launcher.theme.base.result.cache;

import org.json.JSONObject;

/**
 * Receives what BaseDataManager loads. data is a DataHolder, a (url, bitmap) Pair or a parsed
 * object. Error codes: 0 for a network error, 2 for no URL, no earlier page or an unusable
 * response.
 */
public interface DataCallback {
    void onResult(JSONObject obj, Object data);

    void onError(JSONObject obj, int code, Object extra);
}
