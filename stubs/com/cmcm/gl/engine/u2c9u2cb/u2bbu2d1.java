// Stand-in for the GL engine's colour value (the renderer is not rebuilt): an ARGB colour.
package com.cmcm.gl.engine.u2c9u2cb;

public class u2bbu2d1 {
    public final int argb;

    public u2bbu2d1(int argb) {
        this.argb = argb;
    }
}
