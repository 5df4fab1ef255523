// Stand-in for the maker's obfuscated Volley Response: wraps Volley's Response, whose constructor
// is private.
package com.elvotec.elvotec;

import com.android.volley.Cache;
import com.android.volley.Response;

public final class u1427u2bf {
    public final Response response;

    private u1427u2bf(Response response) {
        this.response = response;
    }

    public static u1427u2bf יˋ(Object result, Cache.Entry cacheEntry) {
        return new u1427u2bf(Response.success(result, cacheEntry));
    }

    public static u1427u2bf יˋ(u2bfu2c6 error) {
        return new u1427u2bf(Response.error(error));
    }
}
