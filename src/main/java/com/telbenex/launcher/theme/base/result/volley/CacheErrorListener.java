/*
 * Adapts a Volley error listener to DataCallback, so every network or server failure reaches the
 * callback as a plain error.
 */
package com.telbenex.launcher.theme.base.result.volley;

import com.telbenex.launcher.theme.base.result.cache.DataCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CacheErrorListener implements Response.ErrorListener {
	
	final DataCallback callback;
	
	CacheErrorListener(DataCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The VolleyError is dropped and code 0 is always passed, which keeps transport failures
		// apart from the parse failures that JsonParseListener reports as code 2.
		callback.onError(null, 0, null);
	}

}
