package com.renrenix.scene;

import theme_engine.script.ScriptEngine;

/**
 * What every scene object shares: the script engine the theme XML was parsed into, the event
 * manager that hands launcher events to scripts, and the files of the theme directory.
 */
public class SceneContext {
	private final ScriptEngine scriptEngine;
	private final EventManager eventManager = new EventManager();
	private final ResourceManager resourceManager;

	public SceneContext(ScriptEngine scriptEngine, String themeDir) {
		this.scriptEngine = scriptEngine;
		this.resourceManager = new ResourceManager(themeDir);
	}

	public ScriptEngine getScriptEngine() {
		return scriptEngine;
	}

	public EventManager getEventManager() {
		return eventManager;
	}

	public ResourceManager getResourceManager() {
		return resourceManager;
	}
}
