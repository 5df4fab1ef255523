// Stand-in for the GL engine's scene node (the renderer is not rebuilt). It keeps the state it is
// given so that callers can read it back; drawing only counts frames, and the hit test uses the
// bounds that calAABB last computed from position, size and scale.
package com.cmcm.gl.engine.c3dengine.node;

import com.cmcm.gl.engine.math.Vector3;
import com.cmcm.gl.engine.util.shader.CustomShader;

import java.util.ArrayList;
import java.util.List;

public class Node {
    private final Vector3 position = new Vector3(0, 0, 0);
    private final Vector3 rotation = new Vector3(0, 0, 0);
    private final Vector3 scale = new Vector3(1, 1, 1);
    private final List<Node> children = new ArrayList<Node>();
    private float alpha = 1;
    private float scaleUnit = 1;
    private boolean depthTest;
    private boolean doubleSided;
    private int renderFaceType;
    private float[] lightPosition;
    private float[] bounds;
    private CustomShader customShader;
    protected float width, height;
    public int drawCount;
    public boolean destroyed;

    public Vector3 position() {
        return position;
    }

    public Vector3 rotation() {
        return rotation;
    }

    public Vector3 scale() {
        return scale;
    }

    public float alpha() {
        return alpha;
    }

    public void alpha(float alpha) {
        this.alpha = alpha;
    }

    public void dispatchDraw() {
        drawCount++;
    }

    public void setScaleUnit(float unit) {
        scaleUnit = unit;
    }

    public void calAABB() {
        float halfW = width * scale.x * scaleUnit / 2, halfH = height * scale.y * scaleUnit / 2;
        bounds = new float[]{position.x - halfW, position.y - halfH, position.x + halfW, position.y + halfH};
    }

    public Object getHittingObjectTarget(float x, float y, boolean deep) {
        if (bounds != null && x >= bounds[0] && x <= bounds[2] && y >= bounds[1] && y <= bounds[3]) {
            return this;
        }
        return null;
    }

    public void setCustomShader(CustomShader shader) {
        customShader = shader;
    }

    public void depthTestEnabled(boolean enabled) {
        depthTest = enabled;
    }

    public boolean depthTestEnabled() {
        return depthTest;
    }

    public void doubleSidedEnabled(boolean enabled) {
        doubleSided = enabled;
    }

    public boolean doubleSidedEnabled() {
        return doubleSided;
    }

    public void setRenderFaceType(int type) {
        renderFaceType = type;
    }

    public void setLightPosition(float x, float y, float z) {
        lightPosition = new float[]{x, y, z};
    }

    public void prepare(RenderContext context) {
    }

    public int numChildren() {
        return children.size();
    }

    public Node getChildAt(int index) {
        return children.get(index);
    }

    public void destroy() {
        destroyed = true;
    }
}
