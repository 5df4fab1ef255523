/*
 * Runs the owner script's onDrawStart function through the ScriptHook base.
 */
package com.renrenix.scene.widget;

class DrawStartHook extends ScriptHook {

	DrawStartHook(SceneObject owner) {
		super(owner, "onDrawStart");
	}
}
