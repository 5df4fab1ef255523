// Stand-in for the GL engine's coordinate helper (the engine is not rebuilt): screen pixels to GL
// coordinates, origin at the screen centre and y pointing up.
package com.cmcm.gl.engine.c3dengine.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class CoordinateConverter {
    public static float[] convertSG(float x, float y) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return new float[]{x - dm.widthPixels / 2f, dm.heightPixels / 2f - y};
    }
}
