package com.telbenex.launcher.theme.base.result.cache;

import com.telbenex.launcher.theme.base.result.volley.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a fetched response the way the owner parses its lists; unusable JSON gives null.
 */
final class FetchResponseListener implements JsonParser {
    final BaseDataManager owner;

    FetchResponseListener(BaseDataManager owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(JSONObject json) {
        try {
            return owner.parseResponse(null, null, json);
        } catch (JSONException e) {
            return null;
        }
    }
}
