/*
 * Opens the system chooser for a send intent, titled with its subject extra, which is null when
 * the intent has none.
 */
package com.telbenex.launcher.theme.base.view.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.telbenex.base.theme.OnResultListener;

/**
 * Lets the user pick the app to share with.
 */
public class ShareLauncher {
	private final Intent intent;
	private final CharSequence title;

	public ShareLauncher(Context context, Intent intent, OnResultListener listener) {
		this.intent = intent;
		this.title = intent.getStringExtra(Intent.EXTRA_SUBJECT);
	}

	public void show(Activity activity) {
		try {
			// If no activity can show the chooser, show returns without effect.
			activity.startActivity(Intent.createChooser(intent, title));
		} catch (ActivityNotFoundException ignored) {
		}
	}
}
