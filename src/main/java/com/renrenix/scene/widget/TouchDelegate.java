/*
 * Passes touch events straight to the touch handler of the owning scene. The coordinates of
 * touch-up events are dropped.
 */
package com.renrenix.scene.widget;

import com.renrenix.scene.Scene;
import com.renrenix.scene.TouchListener;

class TouchDelegate extends TouchListener {
	Scene owner;

	TouchDelegate(Scene s) {
		super();
		owner = s;
	}

	@Override
	public void onTouchMove(float x, float y) {
		owner.touchHandler.touchMove(x, y);
	}

	@Override
	public void onTouchDown(float x, float y) {
		owner.touchHandler.touchDown(x, y);
	}

	@Override
	public void onTouchUp(float x, float y) {
		owner.touchHandler.touchUp();
	}
}
