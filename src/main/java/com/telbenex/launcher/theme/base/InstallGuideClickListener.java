/*
 * Handles the install guide's button: it dismisses the dialog first, then opens the market URL
 * through the screen, passing on the notInstalled flag it was built with.
 */
package com.telbenex.launcher.theme.base;

import android.view.View;

import com.telbenex.launcher.theme.base.view.GuideDialog;

/**
 * The install guide's button: opens the launcher's market page.
 */
class InstallGuideClickListener implements View.OnClickListener {
	private final ThemeBaseActivity activity;
	private final boolean notInstalled;
	private final GuideDialog dialog;

	InstallGuideClickListener(ThemeBaseActivity activity, boolean notInstalled, GuideDialog dialog) {
		this.activity = activity;
		this.notInstalled = notInstalled;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.openMarketLink(activity, activity.getMarketUrl(), notInstalled);
	}
}
