/*
 * Runs the owner script's onDesktopEffectStart, the name EventManager dispatches for that event.
 */
package com.renrenix.scene.widget;

class DesktopEffectHook extends ScriptHook {

	DesktopEffectHook(SceneObject owner) {
		super(owner, "onDesktopEffectStart");
	}
}
