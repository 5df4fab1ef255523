/*
 * Draws a stream sprite that never reports itself hidden and, when both target sizes are -1,
 * resizes to the screen size from ScreenConfig at the start of each draw.
 */
package com.renrenix.scene.widget;

import com.cmcm.gl.engine.c3dengine.media.stream.StreamSprite;
import com.renrenix.scene.config.ScreenConfig;

class AutoSizeSprite extends StreamSprite {

	final float targetHeight;
	final float targetWidth;

	final StreamTexture owner;

	AutoSizeSprite(StreamTexture owner, float width, float height, float targetWidth, float targetHeight) {
		super(width, height);
		this.owner = owner;
		this.targetWidth = targetWidth;
		this.targetHeight = targetHeight;
	}

	/**
	 * Returns true unconditionally, whatever the sprite's position or size.
	 */
	@Override
	public boolean elementVisible() {

		return true;
	}

	@Override
	public void onDrawStart() {

		super.onDrawStart();
		// we use -1 as a flag to indicate that we should use screen width or
		// height
		if (targetWidth == -1 && targetHeight == -1) {

			// This runs on every draw start, so a change to the ScreenConfig size is picked up on
			// the next frame.
			resize(ScreenConfig.screenWidth, ScreenConfig.screenHeight);

		}

	}

}
