/*
 * Converts dp to pixels: 10 dp at density 2.0 gives 20 px.
 */
package com.renrenix.scene.util;

import android.content.res.Resources;

public class DisplayUtil {

	public static float dpToPx(float dp) {
		return dp * Resources.getSystem().getDisplayMetrics().density;
	}
}
