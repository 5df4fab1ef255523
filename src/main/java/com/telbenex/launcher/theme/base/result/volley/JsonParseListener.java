package com.telbenex.launcher.theme.base.result.volley;

import com.telbenex.launcher.theme.base.result.cache.ResultCache;
import com.android.volley.Response;

import org.json.JSONObject;

final class JsonParseListener implements Response.Listener<JSONObject> {
	
	final JsonParser parser;
	final ResultCache callback;
	
	JsonParseListener(JsonParser parser, ResultCache cache) {
		this.parser = parser;
		this.callback  = cache;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			Object result = parser.parse(response);
			if (result == null) {
				callback.fail(null, 2, null);
			} else {
				callback.success(null, result);
			}
		} catch (Exception e) {
			callback.fail(null, 2, null);
			//can not parse json object;
		}
	}
	
}
