/*
 * Kinds of theme; the order of the constants fixes their ordinal values.
 */
package com.telbenex.launcher.theme.base;

enum ThemeType {
	UNKNOWN, VIDEO, UNITY_3D
}
