package com.telbenex.launcher.theme.base.result;

import android.graphics.Bitmap;
import android.util.Pair;

import com.telbenex.launcher.theme.base.result.cache.DataCallback;
import com.telbenex.launcher.theme.base.result.cache.DataHolder;
import com.telbenex.launcher.theme.base.result.cache.ResultCache;

import org.json.JSONObject;

/**
 * Fills the recommend dialog's cover: the theme's detail gives the cover URL, whose image is then
 * loaded.
 */
class DialogDataCallback implements DataCallback {
    private final ThemeRecommendDialog dialog;

    DialogDataCallback(ThemeRecommendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(JSONObject obj, Object data) {
        if (data instanceof Pair) {
            dialog.cover.setImageBitmap((Bitmap) ((Pair) data).second);
        } else if (data instanceof DataHolder && !((DataHolder) data).getItems().isEmpty()) {
            ThemeItem item = (ThemeItem) ((DataHolder) data).getItems().get(0);
            ResultCache.getInstance().loadImage(item.getCoverUrl(), this);
        }
    }

    @Override
    public void onError(JSONObject obj, int code, Object extra) {
        // The dialog shows without a cover.
    }
}
