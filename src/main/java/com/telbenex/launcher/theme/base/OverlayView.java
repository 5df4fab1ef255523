package com.telbenex.launcher.theme.base;

import android.content.Context;

import com.cmcm.gl.widget.GLFrameLayout;

/**
 * A view laid over the detail screen; back removes it.
 */
class OverlayView extends GLFrameLayout {
	OverlayView(Context context) {
		super(context);
	}
}
