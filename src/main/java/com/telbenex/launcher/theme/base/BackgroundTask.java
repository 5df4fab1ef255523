package com.telbenex.launcher.theme.base;

/**
 * Work that the detail screen runs off the main thread.
 */
interface BackgroundTask {
	void run() throws Exception;
}
