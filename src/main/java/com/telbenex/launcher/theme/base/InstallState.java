package com.telbenex.launcher.theme.base;

/**
 * Whether the launcher that applies themes is missing, too old, or ready to apply this theme.
 */
public enum InstallState {
	UnInstall, NeedUpdate, CanApply
}
