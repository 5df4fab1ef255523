package com.telbenex.launcher.theme.base.report;

import android.util.Log;

/**
 * Reports an event with its key/value pairs. The reporting server is not part of this app, so
 * each event is written to the log, where a run can read what was reported.
 */
public class StatisticsReporter {
    public static final String TAG = "StatisticsReporter";

    public static void report(boolean important, String event, String... keyValuePairs) {
        StringBuilder line = new StringBuilder(event);
        for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
            line.append(' ').append(keyValuePairs[i]).append('=').append(keyValuePairs[i + 1]);
        }
        if (important) {
            line.append(" (important)");
        }
        Log.i(TAG, line.toString());
    }
}
