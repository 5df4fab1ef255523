package com.telbenex.launcher.theme.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.cmcm.gl.widget.GLFrameLayout;
import com.telbenex.launcher.theme.base.InstallState;
import com.telbenex.launcher.theme.base.R;
import com.telbenex.launcher.theme.base.ThemeDetailListener;
import com.telbenex.launcher.theme.core.ThemeManager;

/**
 * The theme's detail view: its preview, a share control and an action button labelled by the
 * launcher's install state. With the preview enabled the packaged theme is loaded for the 3D
 * preview, which the GL engine renders.
 */
public class ThemeDetail extends GLFrameLayout implements View.OnClickListener {
	private final ImageView previewView;
	private final Button actionButton;
	private ThemeDetailListener listener;
	private InstallState state = InstallState.UnInstall;
	private boolean previewEnabled;

	public ThemeDetail(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.theme_detail, this);
		previewView = (ImageView) findViewById(R.id.theme_detail_preview);
		actionButton = (Button) findViewById(R.id.theme_detail_action);
		actionButton.setOnClickListener(this);
		findViewById(R.id.theme_detail_share).setOnClickListener(this);
	}

	public void setPreviewEnabled(boolean enabled) {
		previewEnabled = enabled;
		showPreview();
	}

	private void showPreview() {
		int resId = getResources().getIdentifier("launcher_preview1", "drawable", getContext().getPackageName());
		if (resId > 0) {
			previewView.setImageResource(resId);
		}
		if (previewEnabled) {
			ThemeManager.INSTANCE.load(getContext());
		}
	}

	public void setListener(ThemeDetailListener listener) {
		this.listener = listener;
	}

	public void setInstallState(InstallState state) {
		this.state = state;
		actionButton.setText(state == InstallState.CanApply ? R.string.theme_detail_btn_apply
				: state == InstallState.NeedUpdate ? R.string.theme_detail_btn_update : R.string.launcher_guide_install);
	}

	/**
	 * Returns the action button to its idle state.
	 */
	public void resetState() {
		actionButton.setPressed(false);
		actionButton.setEnabled(true);
		setInstallState(state);
	}

	/**
	 * Frees the preview's image; resume shows it again.
	 */
	public void clearResources() {
		previewView.setImageDrawable(null);
	}

	public void pause() {
		clearResources();
	}

	public void resume() {
		if (previewView.getDrawable() == null) {
			showPreview();
		}
	}

	/**
	 * Frees the preview and drops the loaded theme.
	 */
	public void release() {
		clearResources();
		ThemeManager.INSTANCE.release();
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			return;
		}
		if (v.getId() == R.id.theme_detail_share) {
			listener.onShareClick();
		} else {
			listener.onActionClick(state);
		}
	}
}
