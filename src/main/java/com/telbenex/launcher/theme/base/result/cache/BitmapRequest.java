/*
 * Wraps Volley's ImageRequest so the caller can choose the request's priority, which the request
 * queue reads through getPriority.
 */
package com.telbenex.launcher.theme.base.result.cache;

import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

/**
 * An image request whose priority is set by the caller.
 */
class BitmapRequest extends ImageRequest {
    /**
     * LOW unless setPriority is called; Volley's queue orders waiting requests by it, so set it
     * before adding the request.
     */
    private Request.Priority priority = Request.Priority.LOW;

    BitmapRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
            Bitmap.Config config, Response.ErrorListener errorListener) {
        super(url, listener, maxWidth, maxHeight, config, errorListener);
    }

    void setPriority(Request.Priority priority) {
        this.priority = priority;
    }

    @Override
    public Request.Priority getPriority() {
        return priority;
    }
}
