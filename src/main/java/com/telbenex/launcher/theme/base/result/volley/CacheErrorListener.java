package com.telbenex.launcher.theme.base.result.volley;

import com.telbenex.launcher.theme.base.result.cache.ResultCache;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CacheErrorListener implements Response.ErrorListener {
	
	final ResultCache cache;
	
	CacheErrorListener(ResultCache cache) {
		this.cache = cache;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		cache.fail(null, 0, null);
	}

}
