package com.telbenex.launcher.theme.base;

import android.app.Application;

import com.telbenex.launcher.cmbase.utils.PolicyUtils;

/**
 * Gives PolicyUtils the application context before any screen or request needs it.
 */
public class ThemeApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		PolicyUtils.init(this);
	}
}
