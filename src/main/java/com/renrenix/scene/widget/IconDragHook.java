/*
 * Runs the owner script's onIconStartDrag, the name EventManager dispatches for icon drags.
 */
package com.renrenix.scene.widget;

class IconDragHook extends ScriptHook {

	IconDragHook(SceneObject owner) {
		super(owner, "onIconStartDrag");
	}
}
