// Stand-in for the GL engine's point cloud (the renderer is not rebuilt): keeps what it is built from.
package com.cmcm.gl.engine.c3dengine.objects;

public class PointCloud extends Object3d {
    public final float radius;
    public final int glColor;
    public final int pointNumber;

    public PointCloud(float radius, int glColor, int pointNumber) {
        super(radius * 2, radius * 2);
        this.radius = radius;
        this.glColor = glColor;
        this.pointNumber = pointNumber;
    }
}
