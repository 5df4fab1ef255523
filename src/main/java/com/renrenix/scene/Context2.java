package com.renrenix.scene;

import theme_engine.script.ScriptEngine;

/**
 * The scene context under the name the widgets take.
 */
public class Context2 extends SceneContext {

	public Context2(ScriptEngine scriptEngine, String themeDir) {
		super(scriptEngine, themeDir);
	}
}
