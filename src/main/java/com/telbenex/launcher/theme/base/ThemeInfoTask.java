package com.telbenex.launcher.theme.base;

import com.telbenex.base.theme.OnResultListener;
import com.telbenex.launcher.cmbase.utils.TaskExecutor;
import com.telbenex.launcher.theme.service.ThemeServiceBinding;

/**
 * Asks the launcher's theme service, off the main thread, to apply the theme, and tells the
 * listener on the main thread whether it did.
 */
class ThemeInfoTask implements Runnable {
	private final ThemeBaseActivity activity;
	private final String themeKey;
	private final OnResultListener listener;

	ThemeInfoTask(ThemeBaseActivity activity, String themeKey, OnResultListener listener) {
		this.activity = activity;
		this.themeKey = themeKey;
		this.listener = listener;
	}

	void execute() {
		TaskExecutor.execute(6, this);
	}

	@Override
	public void run() {
		boolean applied = false;
		String message = null;
		try {
			ThemeServiceBinding binding = activity.serviceBinding;
			applied = binding != null && binding.applyTheme(themeKey);
		} catch (Exception e) {
			message = e.toString();
		}
		final boolean success = applied;
		final String msg = message;
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onResult(success, msg, new String[] {themeKey});
			}
		});
	}
}
