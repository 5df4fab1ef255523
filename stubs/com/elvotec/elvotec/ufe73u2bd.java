// Stand-in for the maker's obfuscated Volley error listener type: Volley's Response.ErrorListener.
package com.elvotec.elvotec;

import com.android.volley.Response;

public interface ufe73u2bd extends Response.ErrorListener {
}
