/*
 * Runs on the main looper and handles two messages: MSG_TIMEOUT, sent by TimeoutTask, and
 * MSG_INSTALL, sent by ThemeLoadTask with the downloaded package file as its object.
 */
package com.telbenex.launcher.theme.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

/**
 * Brings the results of the screen's background work back to the main thread.
 */
class ThemeHandler extends Handler {
	static final int MSG_TIMEOUT = 1;
	static final int MSG_INSTALL = 2;

	private final ThemeBaseActivity activity;

	ThemeHandler(ThemeBaseActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == MSG_TIMEOUT) {
			// A timeout only counts while a theme is still being applied; it is handled as a
			// failed apply through ThemeInfoCallback, so the screen becomes usable again.
			if (activity.applying) {
				new ThemeInfoCallback(activity).onResult(false, null, null);
			}
		} else if (msg.what == MSG_INSTALL) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile((File) msg.obj), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// When no app can open the package, the exception is ignored and nothing is shown.
			try {
				activity.startActivity(intent);
			} catch (Exception ignored) {
			}
		}
	}
}
