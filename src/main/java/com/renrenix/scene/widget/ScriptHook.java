package com.renrenix.scene.widget;

import com.renrenix.scene.EventManager;
import com.renrenix.scene.widget.animation.Animator;

/**
 * Runs one function of the owner's script, each frame or when the event of that name fires.
 */
class ScriptHook extends Animator implements EventManager.Listener {
	final SceneObject owner;
	final String function;

	ScriptHook(SceneObject owner, String function) {
		this.owner = owner;
		this.function = function;
	}

	void run() {
		owner.script.callFunction(owner.scriptId, owner.scriptName, function);
	}

	@Override
	public void update() {
		run();
	}

	@Override
	public void onEvent(String event) {
		if (function.equals(event)) {
			run();
		}
	}
}
