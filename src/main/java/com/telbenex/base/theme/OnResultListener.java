/*
 * Callback interface reporting an outcome: a success flag, a message and result strings.
 */
package com.telbenex.base.theme;

public interface OnResultListener{
	public void onResult(boolean success, String msg, String[] result);
}
