package com.renrenix.scene;

import com.renrenix.scene.widget.animation.Animator;

/**
 * Receives the touches the scene hands to an object. It is attached as an animator, so the scene
 * finds it in the object's animator list; it does nothing per frame.
 */
public abstract class TouchListener extends Animator {

	public TouchListener() {
	}

	public abstract void onTouchMove(float x, float y);

	public abstract void onTouchDown(float x, float y);

	public abstract void onTouchUp(float x, float y);

	@Override
	public void update() {
	}
}
