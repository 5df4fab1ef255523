/*
 * Runs the owner script's onUpdate function on each ScriptHook update call.
 */
package com.renrenix.scene.widget;

class UpdateHook extends ScriptHook {

	UpdateHook(SceneObject owner) {
		super(owner, "onUpdate");
	}
}
