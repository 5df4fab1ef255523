// Stand-in for the GL engine (the renderer is not rebuilt): it keeps the context it is created with
// and shows the attached view tree as plain Android views.
package com.cmcm.gl.engine;

import android.content.Context;
import android.view.View;

public class GLEngine {
    private View contentView;

    public static GLEngine create(Context context, boolean translucent) {
        com.cmcm.gl.engine.c3dengine.GLEngine.setContext(context);
        return new GLEngine();
    }

    public void attach(View root) {
        contentView = root;
    }

    public View getContentView() {
        return contentView;
    }
}
