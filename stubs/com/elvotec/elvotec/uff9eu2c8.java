// Stand-in for the maker's obfuscated Volley listener type: Volley's Response.Listener.
package com.elvotec.elvotec;

import com.android.volley.Response;

public interface uff9eu2c8<T> extends Response.Listener<T> {
}
