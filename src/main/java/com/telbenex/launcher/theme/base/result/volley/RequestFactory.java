package com.telbenex.launcher.theme.base.result.volley;

import com.telbenex.launcher.theme.base.result.cache.DataCallback;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class RequestFactory {
	
	/**
	 * Create a JSON Object Request
	 * @param url the request url
	 * @param json the request data
	 * @param cb the result callback
	 * @param parser the parser to parse json object
	 * @return the json request
	 */
	public static JsonObjectRequest newJsonRequest(String url, JSONObject json, DataCallback cb, JsonParser parser) {
		return new JsonObjectRequest(url, json, new JsonParseListener(parser, cb), new CacheErrorListener(cb));
    }
}
