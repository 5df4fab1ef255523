package com.telbenex.base.util;

import android.content.Context;
import android.net.Uri;

import com.telbenex.launcher.theme.base.ThemeBaseActivity;

public class UrlUtils {
	/**
	 * The url with the place it is opened from as its referrer; null stays null.
	 */
	public static String buildUrl(String source, String url) {
		if (url == null) {
			return null;
		}
		return Uri.parse(url).buildUpon().appendQueryParameter("referrer", source).build().toString();
	}

	/**
	 * Opens url in the app that views it; false when none can. Callers pass null as options.
	 */
	public static boolean openUrl(Context context, String url, Object options) {
		return ThemeBaseActivity.openUrl(context, url);
	}
}
