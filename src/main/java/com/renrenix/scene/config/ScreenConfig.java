package com.renrenix.scene.config;

import android.content.res.Resources;

/**
 * The screen size in pixels. It starts from the display metrics; the activity updates it when the
 * screen changes.
 */
public class ScreenConfig {
	public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
	public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
}
