package com.telbenex.launcher.theme.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows the new install state when a package is added or removed, and binds the launcher's theme
 * service once the theme can be applied.
 */
class PackageChangeReceiver extends BroadcastReceiver {
	private final ThemeBaseActivity activity;

	PackageChangeReceiver(ThemeBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		InstallState state = activity.getInstallState();
		activity.themeDetail.setInstallState(state);
		if (state != InstallState.UnInstall) {
			activity.cancelLoadTask();
		}
		if (state == InstallState.CanApply && activity.serviceBinding == null) {
			activity.bindThemeService();
		}
	}
}
