/*
 * Builds the guide dialog's view from the guide_dialog layout: the caller's view goes into its
 * content area, each button gets a text and listener or is hidden, and BaseDialog centres the
 * result.
 */
package com.telbenex.launcher.theme.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.telbenex.launcher.theme.base.R;

/**
 * Guides to installing or updating the launcher: a content view over its buttons.
 */
public class GuideDialog extends BaseDialog {
	public GuideDialog(Context context) {
		super(context);
	}

	/**
	 * A text resource of -1 leaves that button out.
	 */
	public void setContent(View content, int positiveTextRes, int negativeTextRes,
			View.OnClickListener positive, View.OnClickListener negative) {
		// Each call inflates a new layout, so calling setContent again replaces the whole dialog
		// content; content must not already have a parent.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.guide_dialog, null);
		((ViewGroup) view.findViewById(R.id.guide_dialog_content)).addView(content);
		setButton((Button) view.findViewById(R.id.guide_dialog_positive), positiveTextRes, positive);
		setButton((Button) view.findViewById(R.id.guide_dialog_negative), negativeTextRes, negative);
		setContentView(view);
	}

	private void setButton(Button button, int textRes, View.OnClickListener listener) {
		if (textRes == -1) {
			button.setVisibility(View.GONE);
		} else {
			button.setText(textRes);
			button.setOnClickListener(listener);
		}
	}
}
