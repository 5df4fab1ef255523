package com.telbenex.launcher.theme.base;

import java.util.TimerTask;

/**
 * Gives up waiting for the launcher when it has not answered in time.
 */
class TimeoutTask extends TimerTask {
	private final ThemeBaseActivity activity;

	TimeoutTask(ThemeBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(ThemeHandler.MSG_TIMEOUT);
	}
}
