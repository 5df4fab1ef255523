package com.telbenex.launcher.theme.base.result;

import android.os.Handler;
import android.os.Looper;

import com.telbenex.launcher.theme.base.result.cache.DataCallback;
import com.telbenex.launcher.theme.base.result.cache.DataHolder;
import com.telbenex.launcher.theme.base.result.cache.LoadType;

import org.json.JSONObject;

import java.util.List;

/**
 * Picks, from the recommended themes, the first one not installed: the theme the screen may
 * recommend in its dialog.
 */
class CacheLoadCallback implements DataCallback {
    private final ThemeResultActivity activity;
    CacheLoadCallback(ThemeResultActivity activity, LoadType type) {
        this.activity = activity;
    }

    @Override
    public void onResult(JSONObject obj, Object data) {
        final List items = ((DataHolder) data).getItems();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                activity.currentItem = activity.findUninstalledItem(items);
            }
        });
    }

    @Override
    public void onError(JSONObject obj, int code, Object extra) {
        // Without recommended themes there is nothing to recommend.
    }
}
