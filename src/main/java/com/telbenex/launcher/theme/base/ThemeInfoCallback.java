/*
 * Ends an apply attempt, whether the service answered or the timeout fired: it stops the timer,
 * then on success opens the result screen with this app's icon and the service package and
 * finishes, and on failure clears applying and resets the detail view.
 */
package com.telbenex.launcher.theme.base;

import android.content.Intent;

import com.telbenex.base.theme.OnResultListener;
import com.telbenex.launcher.theme.base.result.ThemeResultActivity;

/**
 * After the launcher applied the theme, opens the result screen; otherwise makes the detail screen
 * usable again.
 */
class ThemeInfoCallback implements OnResultListener {
	private final ThemeBaseActivity activity;

	ThemeInfoCallback(ThemeBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, String msg, String[] result) {
		// Cancelling the timer first stops a still-pending timeout from firing after this result.
		activity.timer.cancel();
		if (success) {
			Intent intent = new Intent(activity, ThemeResultActivity.class);
			intent.putExtra(ThemeResultActivity.EXTRA_THEME_ICON, activity.getApplicationInfo().icon);
			intent.putExtra(ThemeResultActivity.EXTRA_THEME_SERVICE, activity.servicePackage);
			activity.startActivity(intent);
			activity.finish();
		} else {
			activity.applying = false;
			activity.themeDetail.resetState();
		}
	}
}
