// Stand-in for the GL engine's frame layout (the renderer is not rebuilt): a plain FrameLayout.
package com.cmcm.gl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GLFrameLayout extends FrameLayout {
    public GLFrameLayout(Context context) {
        super(context);
    }

    public GLFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
