package com.elvotec.elvotec.elvotec;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import com.elvotec.elvotec.u1427u2bf;
import com.elvotec.elvotec.u2bfu2c6;
import com.elvotec.elvotec.u674ufe73;
import com.elvotec.elvotec.ufe73u2bd;
import com.elvotec.elvotec.uff9eu2c8;

/**
 * Turns a JSON response body into a JSONObject result, or into an error result when the body
 * cannot be read.
 */
public class uff9eu2ca extends u674u2bf {
   public uff9eu2ca(int method, String url, JSONObject jsonRequest, uff9eu2c8 listener, ufe73u2bd errorListener) {
      // A null request object passes a null body on, so no text is sent for it.
      super(method, url, jsonRequest == null?null:jsonRequest.toString(), listener, errorListener);
   }

   public uff9eu2ca(String url, JSONObject jsonRequest, uff9eu2c8 listener, ufe73u2bd errorListener) {
      // The method code is 1 when a request object is given and 0 when it is null.
      this(jsonRequest == null?0:1, url, jsonRequest, listener, errorListener);
   }

   @Override
   protected u1427u2bf יˋ(u674ufe73 response) {
      u1427u2bf parsed;
      // Decoding and JSON failures both come back as an error result rather than being thrown.
      try {
         String jsonString = new String(response.ʻˑ, u2bfu1d35.יˋ(response.ᐧᴵ, "utf-8"));
         parsed = u1427u2bf.יˋ(new JSONObject(jsonString), u2bfu1d35.יˋ(response));
      } catch (UnsupportedEncodingException e) {
         parsed = u1427u2bf.יˋ(new u2bfu2c6(e));
      } catch (JSONException e) {
         parsed = u1427u2bf.יˋ(new u2bfu2c6(e));
      }

      return parsed;
   }
}
