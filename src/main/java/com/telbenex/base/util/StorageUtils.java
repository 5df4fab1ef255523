package com.telbenex.base.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {
	/**
	 * The app's external cache folder when external storage is mounted, else its internal one.
	 */
	public static File getCacheDir(Context context) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File dir = context.getExternalCacheDir();
			if (dir != null) {
				return dir;
			}
		}
		return context.getCacheDir();
	}
}
