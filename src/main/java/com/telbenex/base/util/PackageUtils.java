/*
 * Answers package questions: isInstalled asks the package manager for the package's info and
 * counts any exception as not installed, and getMarketPackage returns a fixed package name.
 */
package com.telbenex.base.util;

import android.content.Context;

public class PackageUtils {
	public static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The market app's package.
	 */
	public static String getMarketPackage() {
		return "com.android.vending";
	}
}
