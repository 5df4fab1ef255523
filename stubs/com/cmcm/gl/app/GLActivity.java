// Stand-in for the GL engine's activity base (the engine is not rebuilt): a plain Android Activity.
package com.cmcm.gl.app;

import android.app.Activity;

public class GLActivity extends Activity {
}
