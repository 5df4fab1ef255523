/*
 * Makes back on the quit dialog report a click, dismiss the dialog, go home and finish the screen.
 */
package com.telbenex.launcher.theme.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.telbenex.launcher.theme.base.report.StatisticsReporter;

/**
 * Back on the quit dialog does what its negative button does: home, and the screen finishes.
 */
class QuitKeyListener implements DialogInterface.OnKeyListener {
	private final ThemeBaseActivity activity;
	private final boolean canBackToAd;

	QuitKeyListener(ThemeBaseActivity activity, boolean canBackToAd) {
		this.activity = activity;
		this.canBackToAd = canBackToAd;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Other keys return false so the dialog handles them as usual.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		// Back arrives as a down and an up event; acting only on up runs the quit once, while
		// returning true for both keeps the dialog from handling back itself.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			// The click code is 24 when canBackToAd is set and 29 otherwise.
			StatisticsReporter.report(false, "beautify_theme_detail", "click", canBackToAd ? "24" : "29", "inlet", "2", "context", "1");
			dialog.dismiss();
			activity.goToHome();
			activity.finish();
		}
		return true;
	}
}
