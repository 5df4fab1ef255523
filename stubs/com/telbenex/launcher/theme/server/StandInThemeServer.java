// Stand-in for the theme server, whose address the app hides: a Volley Network that answers the
// app's requests from the catalogue theme_catalogue.json (in stubs/) instead of over HTTP.
// tlist? and recom? give the catalogue's themes from offset, at most count of them; detail? gives
// the theme named by theme_id; cover? gives a small solid-colour PNG for a theme_id. Anything
// else, or an unknown theme_id, gets a 404. URLs are matched on path and parameters, not host.
package com.telbenex.launcher.theme.server;

import android.graphics.Bitmap;
import android.net.Uri;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

public class StandInThemeServer implements Network {
    private static final int COVER_COLOR = 0xFF5C7A99;

    private final JSONArray themes;

    public StandInThemeServer() {
        try (InputStream in = StandInThemeServer.class.getResourceAsStream("/theme_catalogue.json")) {
            themes = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("themes");
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("theme catalogue unreadable", e);
        }
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        Uri uri = Uri.parse(request.getUrl());
        String action = uri.getLastPathSegment();
        if ("tlist".equals(action) || "recom".equals(action)) {
            int offset = Integer.parseInt(uri.getQueryParameter("offset"));
            int count = Integer.parseInt(uri.getQueryParameter("count"));
            JSONArray page = new JSONArray();
            for (int i = offset; i < Math.min(offset + count, themes.length()); i++) {
                page.put(themes.opt(i));
            }
            return respond("application/json; charset=utf-8", themesJson(page));
        }
        JSONObject theme = findTheme(uri.getQueryParameter("theme_id"));
        if ("detail".equals(action) && theme != null) {
            return respond("application/json; charset=utf-8", themesJson(new JSONArray().put(theme)));
        }
        if ("cover".equals(action) && theme != null) {
            return respond("image/png", coverPng());
        }
        throw new ServerError(new NetworkResponse(404, new byte[0], Collections.<String, String>emptyMap(), false));
    }

    private JSONObject findTheme(String id) {
        for (int i = 0; i < themes.length(); i++) {
            if (themes.optJSONObject(i).optString("id").equals(id)) {
                return themes.optJSONObject(i);
            }
        }
        return null;
    }

    private static byte[] themesJson(JSONArray page) {
        return ("{\"themes\":" + page + "}").getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] coverPng() {
        Bitmap cover = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        cover.eraseColor(COVER_COLOR);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        cover.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    private static NetworkResponse respond(String contentType, byte[] body) {
        Map<String, String> headers = Collections.singletonMap("Content-Type", contentType);
        return new NetworkResponse(200, body, headers, false);
    }
}
