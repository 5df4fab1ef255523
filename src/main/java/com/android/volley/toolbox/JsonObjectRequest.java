/*
 * Sends a JSON object as the request body and parses the response bytes back into a JSONObject.
 * The constructors turn the body into text and choose the method. parseNetworkResponse decodes the
 * bytes, builds the object and attaches cache data from the response headers. A decoding or syntax
 * failure becomes a ParseError result instead of an exception.
 */
package com.android.volley.toolbox;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

public class JsonObjectRequest extends JsonRequest<JSONObject> {
   public JsonObjectRequest(int method, String url, JSONObject jsonRequest, Listener<JSONObject> listener, ErrorListener errorListener) {
      // A null body stays null rather than becoming text.
      super(method, url, jsonRequest == null?null:jsonRequest.toString(), listener, errorListener);
   }

   public JsonObjectRequest(String url, JSONObject jsonRequest, Listener<JSONObject> listener, ErrorListener errorListener) {
      // The method is POST when a request object is given and GET when it is null.
      this(jsonRequest == null?Method.GET:Method.POST, url, jsonRequest, listener, errorListener);
   }

   @Override
   protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
      Response<JSONObject> parsed;
      try {
         // Uses the charset named in the response headers, and utf-8 when none is given.
         String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
         parsed = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
      } catch (UnsupportedEncodingException e) {
         // An unknown charset name and malformed JSON both end here.
         parsed = Response.error(new ParseError(e));
      } catch (JSONException e) {
         parsed = Response.error(new ParseError(e));
      }

      return parsed;
   }
}
