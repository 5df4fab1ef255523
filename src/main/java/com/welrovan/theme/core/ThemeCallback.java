package com.welrovan.theme.core;

import theme_engine.model.ModelNode;
import theme_engine.script.ScriptEngine;

/**
 * Receives what ThemeLoader parses from a theme directory: the script engine it parses into, and
 * the 3D model root.
 */
public interface ThemeCallback {

    /**
     * The same engine on every call: the scene runs the scripts parsed into it.
     */
    ScriptEngine getScriptEngine();

    /**
     * The 3D model root, null when the theme has no 3D model file.
     */
    void setModel(ModelNode root);
}
