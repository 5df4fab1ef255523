/*
 * Exposes a loaded flag, a dirty flag and a key setter.
 */
package com.telbenex.launcher.theme.base.result.volley.request;

public interface RequestOptions {
	public boolean isLoaded();
	
	public void setKey(String key);
	
	public boolean isDirty();
}
