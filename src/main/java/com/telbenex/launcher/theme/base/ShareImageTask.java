package com.telbenex.launcher.theme.base;

/**
 * Caches the share image's URL and makes sure the preview file is there to share.
 */
class ShareImageTask implements Runnable {
	private final ThemeBaseActivity activity;

	ShareImageTask(ThemeBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.ensureShareImage(null);
	}
}
