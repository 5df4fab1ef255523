package com.telbenex.launcher.theme.base.result.volley.request;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request URL built from a prefix, a path ending in "?" and its parameters, in the order they
 * were put, with encoded values. A null value is left out.
 */
public abstract class ParamRequest implements RequestConfig {

	private final Map<String, String> params = new LinkedHashMap<String, String>();

	protected void put(String key, String value) {
		params.put(key, value);
	}

	protected abstract String getPrefix();

	protected abstract String getPath();

	@Override
	public String getUrl() {
		StringBuilder url = new StringBuilder(getPrefix()).append(getPath());
		String separator = "";
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (param.getValue() != null) {
				url.append(separator).append(param.getKey()).append('=').append(Uri.encode(param.getValue()));
				separator = "&";
			}
		}
		return url.toString();
	}
}
