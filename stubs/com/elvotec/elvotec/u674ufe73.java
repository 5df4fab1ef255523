// Stand-in for the maker's obfuscated Volley NetworkResponse: the same response, with its body and
// headers under the obfuscated field names.
package com.elvotec.elvotec;

import com.android.volley.NetworkResponse;

import java.util.Map;

public class u674ufe73 extends NetworkResponse {
    public final byte[] ʻˑ;
    public final Map<String, String> ᐧᴵ;

    public u674ufe73(NetworkResponse response) {
        super(response.statusCode, response.data, response.headers, response.notModified, response.networkTimeMs);
        ʻˑ = data;
        ᐧᴵ = headers;
    }
}
