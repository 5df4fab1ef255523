package com.renrenix.scene.widget;

import com.renrenix.scene.TouchListener;

import theme_engine.script.CommandParser.ParameterObject;

/**
 * Forwards touches to the script functions named by setTouchListener. Before a function runs, x and
 * y are stored as "<function>_x" and "<function>_y". A null or empty name is skipped.
 */
class TouchScriptHandler extends TouchListener {
	private final SceneObject owner;
	private final String downFunc, moveFunc, upFunc;

	TouchScriptHandler(SceneObject owner, String downFunc, String moveFunc, String upFunc) {
		this.owner = owner;
		this.downFunc = downFunc;
		this.moveFunc = moveFunc;
		this.upFunc = upFunc;
	}

	private void run(String func, float x, float y) {
		if (func != null && func.length() > 0) {
			owner.script.setVariable(owner.scriptId, func + "_x", new ParameterObject(x));
			owner.script.setVariable(owner.scriptId, func + "_y", new ParameterObject(y));
			owner.script.callFunction(owner.scriptId, owner.scriptName, func);
		}
	}

	@Override
	public void onTouchMove(float x, float y) {
		run(moveFunc, x, y);
	}

	@Override
	public void onTouchDown(float x, float y) {
		run(downFunc, x, y);
	}

	@Override
	public void onTouchUp(float x, float y) {
		run(upFunc, x, y);
	}
}
