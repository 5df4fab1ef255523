/*
 * Receives loaded pages, possibly on another thread, and applies them on the main thread. The type
 * is read when the posted task runs, not when the result arrives, so a setType call in between
 * changes how that page is handled.
 */
package com.telbenex.launcher.theme.base.result;

import android.os.Handler;
import android.os.Looper;

import com.telbenex.launcher.theme.base.result.cache.DataCallback;
import com.telbenex.launcher.theme.base.result.cache.DataHolder;
import com.telbenex.launcher.theme.base.result.cache.LoadType;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a loaded page into the result list on the main thread: a first page or refresh fills it,
 * a further page is appended; a failed first load shows the error view.
 */
class ResultLoader implements DataCallback {
    private final ThemeResultActivity activity;
    /**
     * Bound to the main looper so list changes run on the UI thread, whatever thread calls back.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Not final: setType lets one loader switch between LoadMore and the other load types.
     */
    private LoadType type;

    ResultLoader(ThemeResultActivity activity, LoadType type) {
        this.activity = activity;
        this.type = type;
    }

    void setType(LoadType type) {
        this.type = type;
    }

    @Override
    public void onResult(JSONObject obj, Object data) {
        // Copies the items now, so later changes to the holder's list cannot reach the page posted
        // to the main thread; data must be a DataHolder or the cast throws.
        final List items = new ArrayList(((DataHolder) data).getItems());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A LoadMore page is appended to the rows already shown; any other type replaces
                // them.
                if (type == LoadType.LoadMore) {
                    activity.loading = false;
                    activity.appendItems(items);
                } else {
                    activity.populateRows(items, false);
                }
            }
        });
    }

    @Override
    public void onError(JSONObject obj, int code, Object extra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A failed further page only clears loading and keeps the rows shown; any other
                // failure passes null rows to populateRows.
                if (type == LoadType.LoadMore) {
                    activity.loading = false;
                } else {
                    activity.populateRows(null, false);
                }
            }
        });
    }
}
