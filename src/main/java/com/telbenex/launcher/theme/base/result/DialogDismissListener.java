package com.telbenex.launcher.theme.base.result;

import android.content.DialogInterface;

/**
 * Marks that no recommendation is showing once the dialog is dismissed.
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    DialogDismissListener(ThemeRecommendDialog dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dismissed) {
        ThemeRecommendDialog.dialogShowing = false;
    }
}
