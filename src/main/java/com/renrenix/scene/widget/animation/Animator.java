package com.renrenix.scene.widget.animation;

import com.renrenix.scene.widget.SceneObject;

/**
 * Work an object runs each visible frame. An animator is attached to one object when it is added;
 * equality is identity, so the same animator is added at most once.
 */
public abstract class Animator {
	protected SceneObject target;
	protected boolean cancelled;

	public void attach(SceneObject owner) {
		target = owner;
		cancelled = false;
	}

	public abstract void update();

	public void cancel() {
		cancelled = true;
	}
}
