/*
 * Reads the advertising id from Google Play services off the main thread and stores the id,
 * whether tracking is allowed and the read time in the default preferences, under keys that
 * ThemeBaseActivity names.
 */
package com.telbenex.launcher.theme.base;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Stores the advertising id, whether ad tracking is allowed, and when they were read.
 */
class GaidRefreshTask implements BackgroundTask {
	private final Context context;

	GaidRefreshTask(ThemeBaseActivity activity) {
		// Only the application context is kept, so the task holds no reference to the screen
		// itself.
		context = activity.getApplicationContext();
	}

	@Override
	public void run() throws Exception {
		// This call blocks and may throw; if it throws, the runner logs it and nothing is stored.
		AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
		// Tracking counts as allowed when limit-ad-tracking is off, hence the negation.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(ThemeBaseActivity.gaidInfoKey, info.getId())
				.putBoolean(ThemeBaseActivity.gaidEnableKey, !info.isLimitAdTrackingEnabled())
				.putLong(ThemeBaseActivity.gaidStampKey, System.currentTimeMillis())
				.apply();
	}
}
