/*
 * Forwards touch events to a script function. For each event it first stores x and y as script
 * variables named after the event, then calls the function of the same name in the owner's script.
 * The variables are set before the call so the function can read them.
 */
package com.renrenix.scene.widget;

import com.renrenix.scene.TouchListener;

import theme_engine.script.CommandParser.ParameterObject;

class ScriptTouchForwarder extends TouchListener {

	SceneObject owner;

	ScriptTouchForwarder(SceneObject owner) {
		this.owner = owner;
	}

	@Override
	public void onTouchMove(float x, float y) {
		// All three handlers use the same owner.script, scriptId and scriptName, so the owner must
		// have these set before any touch arrives.
		owner.script.setVariable(owner.scriptId, "onTouchMove_x",
				new ParameterObject(x));
		owner.script.setVariable(owner.scriptId, "onTouchMove_y",
				new ParameterObject(y));
		owner.script.callFunction(owner.scriptId, owner.scriptName, "onTouchMove");

	}

	@Override
	public void onTouchDown(float x, float y) {
		owner.script.setVariable(owner.scriptId, "onTouchDown_x",
				new ParameterObject(x));
		owner.script.setVariable(owner.scriptId, "onTouchDown_y",
				new ParameterObject(y));
		owner.script.callFunction(owner.scriptId, owner.scriptName, "onTouchDown");
	}

	@Override
	public void onTouchUp(float x, float y) {
		owner.script.setVariable(owner.scriptId, "onTouchUp_x", new ParameterObject(x));
		owner.script.setVariable(owner.scriptId, "onTouchUp_y", new ParameterObject(y));
		owner.script.callFunction(owner.scriptId, owner.scriptName, "onTouchUp");
	}

}
