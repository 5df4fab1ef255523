/*
 * Turns a successful JSON response into a DataCallback result by running the given JsonParser. A
 * null result or any exception thrown while parsing is reported as error code 2 instead.
 */
package com.telbenex.launcher.theme.base.result.volley;

import com.telbenex.launcher.theme.base.result.cache.DataCallback;
import com.android.volley.Response;

import org.json.JSONObject;

final class JsonParseListener implements Response.Listener<JSONObject> {
	
	final JsonParser parser;
	final DataCallback callback;
	
	JsonParseListener(JsonParser parser, DataCallback callback) {
		this.parser = parser;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// Parser exceptions are caught below, so a parser that fails never lets an exception
			// escape onResponse.
			Object result = parser.parse(response);
			if (result == null) {
				callback.onError(null, 2, null);
			} else {
				callback.onResult(null, result);
			}
		} catch (Exception e) {
			callback.onError(null, 2, null);
			//can not parse json object;
		}
	}
	
}
