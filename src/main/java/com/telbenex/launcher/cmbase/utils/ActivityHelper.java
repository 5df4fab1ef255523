/*
 * Window and display helpers that need no state of their own.
 */
package com.telbenex.launcher.cmbase.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ActivityHelper {
    public static void setTranslucentStatus(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * The screen size in pixels as "widthxheight", e.g. "1080x1920".
     */
    public static String getVga() {
        // Resources.getSystem() needs no context, so this can be called before any activity
        // exists; the result is in pixels.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }
}
