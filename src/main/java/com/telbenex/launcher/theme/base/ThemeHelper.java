package com.telbenex.launcher.theme.base;

class ThemeHelper {
	/**
	 * Opens the launcher's market page in a browser instead of the market app.
	 */
	static boolean openMarketBrowser(ThemeBaseActivity activity) {
		return ThemeBaseActivity.openUrl(activity, activity.getMarketUrl());
	}
}
