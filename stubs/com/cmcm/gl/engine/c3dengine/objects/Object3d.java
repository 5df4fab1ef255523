// Stand-in for the GL engine's drawable object (the renderer is not rebuilt): a Node with a size.
package com.cmcm.gl.engine.c3dengine.objects;

import com.cmcm.gl.engine.c3dengine.node.Node;

public class Object3d extends Node {
    public Object3d() {
    }

    public Object3d(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
