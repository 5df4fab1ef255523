// Stand-in for the 3D engine's global state (the engine is not rebuilt): the context that
// com.cmcm.gl.engine.GLEngine.create was given.
package com.cmcm.gl.engine.c3dengine;

import android.content.Context;

public class GLEngine {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        GLEngine.context = context;
    }
}
