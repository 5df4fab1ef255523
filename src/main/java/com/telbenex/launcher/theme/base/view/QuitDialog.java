package com.telbenex.launcher.theme.base.view;

import android.content.Context;

/**
 * Asks before the detail screen is left; the screen sets its content and buttons.
 */
public class QuitDialog extends BaseDialog {
	public QuitDialog(Context context) {
		super(context);
	}
}
