/*
 * Keeps the screen's serviceBinding in step with the launcher's theme service: a wrapper around
 * the binder on connect, null on disconnect, so apply requests see null while unbound.
 */
package com.telbenex.launcher.theme.base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.telbenex.launcher.theme.service.ThemeServiceBinding;

class ThemeServiceConnection implements ServiceConnection {
	private final ThemeBaseActivity activity;

	ThemeServiceConnection(ThemeBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.serviceBinding = new ThemeServiceBinding(service);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.serviceBinding = null;
	}
}
