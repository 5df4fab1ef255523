// Stand-in for the GL renderer's per-frame context (the renderer is not rebuilt): a type only.
package com.cmcm.gl.engine.c3dengine.node;

public class RenderContext {
}
