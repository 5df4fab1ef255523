package com.renrenix.scene.widget;

/**
 * Draws an object in place of its node's own draw.
 */
public interface Drawer {
	void draw();
}
