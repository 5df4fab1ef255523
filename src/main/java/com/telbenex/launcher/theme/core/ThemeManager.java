package com.telbenex.launcher.theme.core;

import android.content.Context;
import android.util.SparseArray;

import com.welrovan.theme.config.ThemeLoader;
import com.welrovan.theme.core.ThemeCallback;

import theme_engine.model.ModelNode;
import theme_engine.script.ScriptEngine;

/**
 * Holds the app's packaged theme (assets/theme.cmt), the 3D model root parsed from it and the
 * script engine its scripts are parsed into.
 */
public enum ThemeManager implements ThemeCallback {
    INSTANCE;

    private final ScriptEngine scriptEngine = new ScriptEngine();
    private SparseArray theme;
    private ModelNode model;

    /**
     * Loads the packaged theme on the first call and returns it; later calls return the held
     * theme. Null when the app has no packaged theme or it cannot be unpacked.
     */
    public synchronized SparseArray load(Context context) {
        if (theme == null) {
            theme = ThemeLoader.loadThemeFromAssets(context,
                    ThemeLoader.getThemeCacheFile(context.getCacheDir(), context), this);
        }
        return theme;
    }

    public synchronized SparseArray getTheme() {
        return theme;
    }

    public synchronized ModelNode getModel() {
        return model;
    }

    @Override
    public ScriptEngine getScriptEngine() {
        return scriptEngine;
    }

    @Override
    public synchronized void setModel(ModelNode root) {
        model = root;
    }

    /**
     * Drops the theme and the model; the next load reads the unpacked theme again.
     */
    public synchronized void release() {
        theme = null;
        model = null;
    }
}
