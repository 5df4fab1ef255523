// Stand-in for the maker's obfuscated Volley HttpHeaderParser: hands on to Volley's.
package com.elvotec.elvotec.elvotec;

import com.android.volley.Cache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.elvotec.elvotec.u674ufe73;

import java.util.Map;

public class u2bfu1d35 {
    public static String יˋ(Map<String, String> headers, String defaultCharset) {
        return HttpHeaderParser.parseCharset(headers, defaultCharset);
    }

    public static Cache.Entry יˋ(u674ufe73 response) {
        return HttpHeaderParser.parseCacheHeaders(response);
    }
}
