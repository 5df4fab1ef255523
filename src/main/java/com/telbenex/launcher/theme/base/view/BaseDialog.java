package com.telbenex.launcher.theme.base.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * A dialog without title on a transparent window. A content view is placed with the layout
 * params that subclasses give in getDialogLayoutParams.
 */
public class BaseDialog extends Dialog {
	public BaseDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public FrameLayout.LayoutParams getDialogLayoutParams() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
	}

	@Override
	public void setContentView(View view) {
		FrameLayout frame = new FrameLayout(getContext());
		frame.addView(view, getDialogLayoutParams());
		super.setContentView(frame);
	}
}
