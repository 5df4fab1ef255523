// Stand-in for the maker's obfuscated Volley JsonRequest: Volley's JsonRequest<JSONObject>, whose
// parseNetworkResponse hands on to the obfuscated parse method.
package com.elvotec.elvotec.elvotec;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;
import com.elvotec.elvotec.u1427u2bf;
import com.elvotec.elvotec.u674ufe73;
import com.elvotec.elvotec.ufe73u2bd;
import com.elvotec.elvotec.uff9eu2c8;

import org.json.JSONObject;

public abstract class u674u2bf extends JsonRequest<JSONObject> {
    public u674u2bf(int method, String url, String requestBody, uff9eu2c8 listener, ufe73u2bd errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    protected abstract u1427u2bf יˋ(u674ufe73 response);

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        return יˋ(new u674ufe73(response)).response;
    }
}
