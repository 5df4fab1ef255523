/*
 * Downloads the launcher package into the cache folder as launcher.apk, then sends MSG_INSTALL
 * with the file to the screen's handler, which opens the installer.
 */
package com.telbenex.launcher.theme.base;

import com.telbenex.base.util.StorageUtils;

import java.io.File;

/**
 * Downloads the launcher's package and hands it to the package installer, unless cancelled.
 */
class ThemeLoadTask implements Runnable {
	private final ThemeBaseActivity activity;
	private final String uri;
	/**
	 * Volatile because cancel is called from another thread than the one running run.
	 */
	private volatile boolean cancelled;

	ThemeLoadTask(ThemeBaseActivity activity, String uri) {
		this.activity = activity;
		this.uri = uri;
	}

	@Override
	public void run() {
		File file = new File(StorageUtils.getCacheDir(activity), "launcher.apk");
		// Cancellation is checked before and after the download, so a cancel during the download
		// still stops the install, though not the download itself.
		if (!cancelled && ThemeBaseActivity.downloadFile(uri, file) && !cancelled) {
			activity.handler.obtainMessage(ThemeHandler.MSG_INSTALL, file).sendToTarget();
		}
	}

	void cancel() {
		cancelled = true;
	}
}
