package com.telbenex.launcher.theme.base.result;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * When the screen goes off or system dialogs close, recommends the uninstalled theme, if one is
 * known and no recommendation is showing.
 */
class ScreenReceiver extends BroadcastReceiver {
    private final ThemeResultActivity activity;

    ScreenReceiver(ThemeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.currentItem != null && !ThemeRecommendDialog.dialogShowing) {
            activity.showRecommendDialog(activity.currentItem);
            ThemeResultActivity.reportPopupStats("1", "1", "0");
        }
    }
}
