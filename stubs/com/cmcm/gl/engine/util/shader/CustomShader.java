// Stand-in for the GL engine's shader program (the renderer is not rebuilt): keeps both sources.
package com.cmcm.gl.engine.util.shader;

public class CustomShader {
    public final String vertexSource;
    public final String fragmentSource;

    public CustomShader(String vertexSource, String fragmentSource) {
        this.vertexSource = vertexSource;
        this.fragmentSource = fragmentSource;
    }
}
