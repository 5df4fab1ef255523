package com.telbenex.launcher.theme.base;

/**
 * Takes the detail view's clicks: the action applies the theme or guides to installing or updating
 * the launcher; share shares the theme.
 */
public class ThemeDetailListener {
	private final ThemeBaseActivity activity;

	ThemeDetailListener(ThemeBaseActivity activity) {
		this.activity = activity;
	}

	public void onActionClick(InstallState state) {
		if (activity.applying) {
			return;
		}
		if (state == InstallState.CanApply) {
			activity.applyTheme();
		} else {
			activity.showInstallGuide(state == InstallState.UnInstall);
		}
	}

	public void onShareClick() {
		activity.shareTheme(null);
	}
}
