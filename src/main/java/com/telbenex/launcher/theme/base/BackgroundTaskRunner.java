package com.telbenex.launcher.theme.base;

import android.util.Log;

/**
 * Runs a background task on the screen's task queue; a failing task is logged and dropped.
 */
class BackgroundTaskRunner implements Runnable {
	private final ThemeBaseActivity activity;
	private final BackgroundTask task;

	BackgroundTaskRunner(ThemeBaseActivity activity, BackgroundTask task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void run() {
		try {
			task.run();
		} catch (Exception e) {
			Log.w(activity.getLocalClassName(), "background task failed", e);
		}
	}
}
