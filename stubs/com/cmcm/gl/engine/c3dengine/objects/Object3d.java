// Stand-in for the GL engine's drawable object (the renderer is not rebuilt): a Node with a size
// and the bitmap it is textured with.
package com.cmcm.gl.engine.c3dengine.objects;

import android.graphics.Bitmap;

import com.cmcm.gl.engine.c3dengine.node.Node;

public class Object3d extends Node {
    private Bitmap texture;

    public Object3d() {
    }

    public Object3d(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setTexture(Bitmap texture) {
        this.texture = texture;
    }

    public Bitmap getTexture() {
        return texture;
    }
}
