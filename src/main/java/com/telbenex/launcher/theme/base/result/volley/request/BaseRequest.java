/*
 * Adds the version and engine query parameters shared by requests, storing them through the
 * inherited put under the keys "v" and "engine".
 */
package com.telbenex.launcher.theme.base.result.volley.request;

public abstract class BaseRequest extends ParamRequest {
	
	private static final String PARAM_VERSION = "v";
	private static final String PARAM_ENGINE = "engine";
	
	protected void setVersion(String version) {
		put(PARAM_VERSION, version);
	}
	
	protected void setEngine(String engine) {
		put(PARAM_ENGINE, engine);
	}
}
