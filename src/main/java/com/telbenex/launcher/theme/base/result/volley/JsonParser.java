/*
 * Converts a response JSON object into a result object, and returning null signals failure.
 */
package com.telbenex.launcher.theme.base.result.volley;

import org.json.JSONObject;

public interface JsonParser {
	Object parse(JSONObject json);
}
