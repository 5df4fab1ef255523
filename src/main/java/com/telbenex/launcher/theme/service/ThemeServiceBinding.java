package com.telbenex.launcher.theme.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls the launcher's theme service through the binder it returned when it was bound.
 */
public class ThemeServiceBinding {
	/** Transaction: the theme key in, 1 back when the launcher applied the theme, else 0. */
	public static final int APPLY_THEME = IBinder.FIRST_CALL_TRANSACTION;

	private final IBinder binder;

	public ThemeServiceBinding(IBinder binder) {
		this.binder = binder;
	}

	public boolean applyTheme(String themeKey) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeString(themeKey);
			binder.transact(APPLY_THEME, data, reply, 0);
			return reply.readInt() != 0;
		} finally {
			data.recycle();
			reply.recycle();
		}
	}
}
