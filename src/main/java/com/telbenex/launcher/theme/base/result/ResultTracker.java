package com.telbenex.launcher.theme.base.result;

import com.telbenex.launcher.theme.base.report.StatisticsReporter;

/**
 * The result screen's reports: clicks, the furthest position shown, and whether the list loaded.
 */
class ResultTracker {
    static void reportClick(String click) {
        StatisticsReporter.report(true, "beautify_theme_result", "click", click);
    }

    static void reportPosition(String line) {
        StatisticsReporter.report(false, "beautify_theme_result_line", "showline", line);
    }

    static void reportLoadResult(String result) {
        StatisticsReporter.report(false, "beautify_theme_showresult", "showresult", result);
    }
}
