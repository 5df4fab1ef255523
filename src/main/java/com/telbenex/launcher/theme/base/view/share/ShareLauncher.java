package com.telbenex.launcher.theme.base.view.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.telbenex.base.theme.OnResultListener;

/**
 * Lets the user pick the app to share with, and tells the listener, if any, whether one started.
 */
public class ShareLauncher {
	private final Intent intent;
	private final CharSequence title;
	private final OnResultListener listener;

	public ShareLauncher(Context context, Intent intent, OnResultListener listener) {
		this.intent = intent;
		this.title = intent.getStringExtra(Intent.EXTRA_SUBJECT);
		this.listener = listener;
	}

	public void show(Activity activity) {
		boolean started = true;
		try {
			activity.startActivity(Intent.createChooser(intent, title));
		} catch (ActivityNotFoundException e) {
			started = false;
		}
		if (listener != null) {
			listener.onResult(started, null, null);
		}
	}
}
