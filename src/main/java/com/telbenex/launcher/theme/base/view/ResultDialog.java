package com.telbenex.launcher.theme.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbenex.launcher.theme.base.R;

/**
 * Asks users in the EU to agree to the privacy policy; agreeing is remembered.
 */
public class ResultDialog extends BaseDialog implements View.OnClickListener {
	public ResultDialog(Context context) {
		super(context);
	}

	/**
	 * Shows the app's icon (none for -1) and name above the request.
	 */
	public void init(int iconResId, String appName) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.result_dialog, null);
		ImageView icon = (ImageView) view.findViewById(R.id.result_dialog_icon);
		if (iconResId == -1) {
			icon.setVisibility(View.GONE);
		} else {
			icon.setImageResource(iconResId);
		}
		((TextView) view.findViewById(R.id.result_dialog_name)).setText(appName);
		view.findViewById(R.id.result_dialog_agree).setOnClickListener(this);
		setContentView(view);
	}

	@Override
	public void onClick(View v) {
		getContext().getSharedPreferences("isFirstLauncher", Context.MODE_PRIVATE).edit()
				.putBoolean("isAgreeEuropeUnionProtocol", true).apply();
		dismiss();
	}
}
