/*
 * Checks JsonObjectRequest under Robolectric: that the response body is decoded with the charset
 * named in Content-Type, that a body which is not JSON yields a ParseError, and that a listener
 * receives the parsed object when the request goes through a RequestQueue with a stub network.
 */
package com.android.volley.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.NoCache;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class JsonObjectRequestTest {
    /**
     * ISO-8859-1 encodes é as one byte that is not valid UTF-8 on its own, so the first test only
     * passes if the header's charset is used.
     */
    private static final Map<String, String> LATIN1 =
            Collections.singletonMap("Content-Type", "application/json; charset=ISO-8859-1");

    private static Response<JSONObject> parse(byte[] body) {
        // parseNetworkResponse is called directly and no queue delivers anything, so the null
        // listeners are never used.
        JsonObjectRequest request = new JsonObjectRequest("http://localhost/x", null, null, null);
        return request.parseNetworkResponse(new NetworkResponse(body, LATIN1));
    }

    @Test
    public void parsesAJsonBodyInTheHeadersCharset() throws Exception {
        Response<JSONObject> response = parse("{\"name\":\"caf\u00e9\"}".getBytes(StandardCharsets.ISO_8859_1));
        assertTrue(response.isSuccess());
        assertEquals("caf\u00e9", response.result.getString("name"));
    }

    @Test
    public void aBodyThatIsNotJsonGivesAParseError() {
        Response<JSONObject> response = parse("<html/>".getBytes(StandardCharsets.UTF_8));
        assertTrue(response.error instanceof ParseError);
    }

    @Test
    public void theListenerReceivesTheObjectThroughARequestQueue() throws Exception {
        RequestQueue queue = new RequestQueue(new NoCache(),
                r -> new NetworkResponse("{\"id\":7}".getBytes(StandardCharsets.UTF_8)));
        queue.start();
        AtomicReference<JSONObject> received = new AtomicReference<>();
        Response.Listener<JSONObject> listener = received::set;
        queue.add(new JsonObjectRequest("http://localhost/x", new JSONObject(), listener, error -> { }));
        // Volley posts delivery to the main looper, which Robolectric runs only when idled, so the
        // loop idles it every 10 ms for up to about 2 seconds until the listener fires.
        for (int i = 0; i < 200 && received.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        queue.stop();
        // If nothing arrived, received.get() is null and the call throws, which fails the test.
        assertEquals(7, received.get().getInt("id"));
    }
}
