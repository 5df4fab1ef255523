package com.renrenix.scene.widget.animation;

/**
 * An animator that also reacts to the event codes its object is notified of.
 */
public abstract class EventAnimator extends Animator {

	public abstract void notifyEvent(int method);
}
