package com.telbenex.launcher.theme.base.result;

import android.graphics.drawable.GradientDrawable;

/**
 * A solid colour with rounded corners.
 */
class RoundedDrawable extends GradientDrawable {
    RoundedDrawable(int argb) {
        setColor(argb);
    }

    void setRadius(int px) {
        setCornerRadius(px);
    }
}
