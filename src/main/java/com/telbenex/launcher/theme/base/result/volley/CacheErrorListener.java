package com.telbenex.launcher.theme.base.result.volley;

import com.telbenex.launcher.theme.base.result.cache.DataCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CacheErrorListener implements Response.ErrorListener {
	
	final DataCallback cache;
	
	CacheErrorListener(DataCallback cache) {
		this.cache = cache;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		cache.onError(null, 0, null);
	}

}
