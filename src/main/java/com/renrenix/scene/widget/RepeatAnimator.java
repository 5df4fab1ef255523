package com.renrenix.scene.widget;

import com.renrenix.scene.widget.animation.Animator;

/**
 * Runs its animation the given number of times, then removes itself from its object.
 */
public abstract class RepeatAnimator extends Animator {
	private int repeatCount = 1;
	private int runs;

	public void setRepeatCount(int count) {
		repeatCount = count;
		runs = 0;
	}

	@Override
	public final void update() {
		if (!cancelled && step() && ++runs >= repeatCount) {
			target.removeAnimator(this);
		}
	}

	/**
	 * Advances the animation by one frame; returns true when a pass has ended.
	 */
	protected abstract boolean step();
}
