package com.telbenex.launcher.theme.base.result.volley.request;

public interface RequestConfig {
	//return the request parser to parse the result
	public RequestOptions getParser();
	
	//return the request url
	public String getUrl();
}
