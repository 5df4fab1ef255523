// Stand-in for the maker's obfuscated Volley ParseError: Volley's ParseError.
package com.elvotec.elvotec;

import com.android.volley.ParseError;

public class u2bfu2c6 extends ParseError {
    public u2bfu2c6(Throwable cause) {
        super(cause);
    }
}
