/*
 * Wraps a scene-graph Node as a scriptable scene object that theme scripts can position, scale,
 * fade, animate and draw by method name. Static applyProperties sets up an object from a map of
 * string properties. The call method maps script method names onto setters, getters and animator
 * operations. Each frame, dispatchDrawFrame runs the pre-draw hook, updates the attached animators
 * (or the updater when none are attached), draws through the Drawer or the node, then flushes
 * animators queued for removal. Nearly every accessor goes through node, so setNode (or the
 * two-argument constructor) must come before them, and destroy clears node.
 */
package com.renrenix.scene.widget;

import com.cmcm.gl.engine.c3dengine.GLEngine;
import com.cmcm.gl.engine.c3dengine.node.Node;
import com.cmcm.gl.engine.c3dengine.node.RenderContext;
import com.cmcm.gl.engine.math.Vector3;
import com.cmcm.gl.engine.util.io.RawResourceReader;
import com.cmcm.gl.engine.util.shader.CustomShader;
import com.renrenix.scene.Scene;
import com.renrenix.scene.SceneContext;
import com.welrovan.theme.config.ScriptTouchState;
import com.renrenix.scene.util.DisplayUtil;
import com.renrenix.scene.widget.animation.Animator;
import com.renrenix.scene.widget.animation.EventAnimator;

import java.util.ArrayList;
import java.util.Map;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptEngine;
import theme_engine.script.ScriptFunctionProvider;

public class SceneObject implements ScriptFunctionProvider {
    /**
     * Not read anywhere in this class.
     */
    private static final String CLASS_NAME = "SceneObject";

    /**
     * Keys that applyProperties looks up in its property map; the values are expected to be
     * strings and are parsed on use.
     */
    public static final String
            KEY_NAME = "name",
            KEY_X = "x",
            KEY_Y = "y",
            KEY_Z = "z",
            KEY_ALPHA = "alpha",
            KEY_SCALE = "scale",
            KEY_ROTATION_X = "rotationx",
            KEY_ROTATION_Y = "rotationy",
            KEY_SHADER_V = "shader_v",
            KEY_SHADER_F = "shader_f",
            KEY_DEPTH_TEST_ENABLED = "depthTestEnabled",
            KEY_FACE_TYPE = "facetype",
            KEY_CULLFACE = "cullface";

    /**
     * Method names a script may pass to call; each constant has its own branch there.
     */
    public static final String
            SET_ALPHA = "setAlpha",
            SET_X = "setX",
            SET_Y = "setY",
            SET_Z = "setZ",
            SET_XDP = "setXdp",
            SET_YDP = "setYdp",
            SET_ZDP = "setZdp",
            SET_ROTATION_X = "setRotationX",
            SET_ROTATION_Y = "setRotationY",
            SET_ROTATION_Z = "setRotationZ",
            SET_SCALE = "setScale",
            SET_SCALE_X = "setScaleX",
            SET_SCALE_Y = "setScaleY",
            SET_SCALE_Z = "setScaleZ",
            SET_SCALE_ALL = "setScaleAll",
            DRAW = "draw",
            DISPATCH_DRAW = "dispatchDraw",
            ADD_ANIMATOR = "addAnimator",
            REMOVE_ANIMATOR = "removeAnimator",
            REMOVE_ALL_ANIMATORS = "removeAllAnimators",
            HAS_ANIMATOR = "hasAnimator",
            ADD_REPEAT_ANIMATOR = "addRepeatAnimator",
            SET_TOUCH_LISTENER = "setTouchListener",
            GET_ALPHA = "getAlpha",
            GET_X = "getX",
            GET_Y = "getY",
            GET_Z = "getZ",
            GET_ROTATION_X = "getRotationX",
            GET_ROTATION_Y = "getRotationY",
            GET_ROTATION_Z = "getRotationZ",
            GET_SCALE_X = "getScaleX",
            GET_SCALE_Y = "getScaleY",
            GET_SCALE_Z = "getScaleZ",
            GET_VISIBLE = "getVisible",
            GET_ANIMATOR_NUM = "getAnimatorNum",
            SET_SCALE_UNIT = "setScaleUnit",
            SET_DEPTH_TEST_ENABLED = "setDepthTestEnabled",
            SET_RENDER_FACE_TYPE = "setRenderFaceType",
            SET_LIGHT_POSITION = "setLightPosition",
            SET_VISIBLE = "setVisible";

    protected ParentNode parent;
    protected Updater updater;
    protected Drawer drawer;
    protected Node node;
    public SceneContext context;
    protected Scene scene;
    /**
     * Product of scale and the last unit given to applyScaleUnit; this is the value pushed to the
     * node.
     */
    protected float scaleUnit = 1;
    /**
     * Base scale kept apart from the unit so that applyScaleUnit can recompute scaleUnit from it.
     */
    private float scale = 1;
    /**
     * When false, dispatchDrawFrame skips the whole frame, animator updates included.
     */
    protected boolean visible = true;
    private ArrayList animators = new ArrayList();
    /**
     * Animators waiting to leave animators; they are only taken out of the list after the frame's
     * update and draw.
     */
    private ArrayList pendingRemovals = new ArrayList();
    protected ScriptEngine script;
    /**
     * Stays 0 until loadScript stores the id returned by createInstance.
     */
    protected int scriptId = 0;
    protected String scriptName;
    /**
     * Script function names saved by the setTouchListener branch of call.
     */
    private String touchDownFunc, touchMoveFunc, touchUpFunc;

    public SceneObject(SceneContext context) {
        this.context = context;
    }

    public SceneObject(SceneContext context, Node node) {
        this.context = context;
        setNode(node);
    }

    /**
     * Absent keys leave the object as it was, and a null map or object does nothing; the same
     * object is returned either way. A value that does not parse makes Float.parseFloat or
     * Integer.parseInt throw, and any setters run before it stay applied. A shader is only loaded
     * when both shader keys are present.
     */
    public static SceneObject applyProperties(Map properties, SceneObject sceneObject) {
        if (sceneObject != null && properties != null) {
            if (properties.containsKey(KEY_SCALE)) {
                sceneObject.setScale(Float.parseFloat((String) properties.get(KEY_SCALE)));
            }

            if (properties.containsKey(KEY_ALPHA)) {
                sceneObject.setAlpha(Float.parseFloat((String) properties.get(KEY_ALPHA)));
            }

            if (properties.containsKey(KEY_ROTATION_X)) {
                sceneObject.getRotation().x = Float.parseFloat((String) properties.get(KEY_ROTATION_X));
            }

            if (properties.containsKey(KEY_ROTATION_Y)) {
                sceneObject.getRotation().y = Float.parseFloat((String) properties.get(KEY_ROTATION_Y));
            }

            if (properties.containsKey(KEY_DEPTH_TEST_ENABLED)) {
                sceneObject.setDepthTestEnabled(Boolean.parseBoolean((String) properties.get(KEY_DEPTH_TEST_ENABLED)));
            }

            if (properties.containsKey(KEY_X)) {
                sceneObject.getPosition().x = Float.parseFloat((String) properties.get(KEY_X));
            }

            if (properties.containsKey(KEY_Y)) {
                sceneObject.getPosition().y = Float.parseFloat((String) properties.get(KEY_Y));
            }

            if (properties.containsKey(KEY_Z)) {
                sceneObject.getPosition().z = Float.parseFloat((String) properties.get(KEY_Z));
            }

            if (properties.containsKey(KEY_FACE_TYPE)) {
                sceneObject.setRenderFaceType(Integer.parseInt((String) properties.get(KEY_FACE_TYPE)));
            }

            if (properties.containsKey(KEY_CULLFACE)) {
                boolean cullFace = Boolean.parseBoolean((String) properties.get(KEY_CULLFACE));
                // culling on means only the front faces are drawn
                sceneObject.setDoubleSided(!cullFace);
            }

            if (properties.containsKey(KEY_SHADER_V) && properties.containsKey(KEY_SHADER_F)) {
                sceneObject.loadShaderFiles((String) properties.get(KEY_SHADER_V), (String) properties.get(KEY_SHADER_F));
            }
        }

        return sceneObject;
    }

    /**
     * Bounds are recomputed after the handler is added so touch hit tests use the node's current
     * box.
     */
    private void addTouchHandler(String down, String move, String up) {
        addAnimator(new TouchScriptHandler(this, down, move, up));
        updateBounds();
    }

    /**
     * An alpha of exactly 0 skips the draw call; any other value, however small, still draws.
     */
    public void drawNode() {
        if (node.alpha() != 0.0F) {
            node.dispatchDraw();
        }
    }

    public void onAttach() {
    }

    public void onPreDraw() {
    }

    /**
     * Example: after setScale(2), applyScaleUnit(1.5) gives scaleUnit 3. The stored scale stays 2,
     * so a later unit of 1 brings the node back to 2.
     */
    public void applyScaleUnit(float unit) {
        scaleUnit = scale * unit;
        node.setScaleUnit(scaleUnit);
    }

    public void updateBounds() {
        node.calAABB();
    }

    public void setCustomShaderRes(int vertexProgram, int fragmentProgram) {
        node.setCustomShader(new CustomShader(RawResourceReader.readText(GLEngine.getContext(), vertexProgram), RawResourceReader.readText(GLEngine.getContext(), fragmentProgram)));
    }

    /**
     * The animator is cancelled at once, but removing it from the list waits for
     * removePendingAnimators. This means an animator that removes itself during updateAnimators
     * does not shift the indices of the loop that is running.
     */
    public void removeAnimator(Animator animator) {
        animator.cancel();
        pendingRemovals.add(animator);
    }

    public void loadShaderFiles(String vert_path, String frag_path) {
        node.setCustomShader(ShaderFactory.load(context, vert_path, frag_path).getShader());
    }

    public Vector3 getPosition() {
        return node.position();
    }

    public void setDepthTestEnabled(boolean enabled) {
        node.depthTestEnabled(enabled);
    }

    /**
     * Uses a unit of 1, so scaleUnit ends up equal to scale.
     */
    public void setScale(float scale) {
        setScaleAndUnit(scale, 1.0F);
    }

    /**
     * The updater runs only when no animator is attached; once any animator is present, it
     * replaces the updater for that frame.
     */
    public void updateAnimators() {
        if (animators.isEmpty()) {
            if (updater != null) {
                updater.update();
            }
        } else {
            for (int i = 0; i < animators.size(); ++i) {
                Animator animator = (Animator) animators.get(i);
                animator.update();
            }
        }

    }

    public SceneObject getParent() {
        return parent;
    }

    public float getAlpha() {
        return node.alpha();
    }

    public void onDrawEnd() {
    }

    public Vector3 getScale() {
        return node.scale();
    }

    /**
     * onDestroy runs first, while node still exists for subclasses to use. After this, node is
     * null and every method that reads it throws NullPointerException.
     */
    public final void destroy() {
        onDestroy();
        if (node != null) {
            node.destroy();
            node = null;
        }

        updater = null;
    }

    /**
     * Sets the stored scale first so that applyScaleUnit multiplies the new value.
     */
    public void setScaleAndUnit(float value, float unit) {
        scale = value;
        applyScaleUnit(unit);
    }

    public Node getNode() {
        return node;
    }

    /**
     * Every attached animator is cast to EventAnimator, so this must only be called while the list
     * holds EventAnimator instances; any other kind makes the cast throw.
     */
    public void notifyAnimators(int method) {
        for (int i = 0; i < animators.size(); ++i) {
            EventAnimator animator = (EventAnimator) animators.get(i);
            animator.notifyEvent(method);
        }

    }

    /**
     * An object with no scene never counts as hit. A hit on the node returns this object, not the
     * engine's hit target.
     */
    public SceneObject hitTest(float x, float y) {
        if (getScene() == null) {
            return null;
        } else {
            return node.getHittingObjectTarget(x, y, false) == null ? null : this;
        }
    }

    @Override
    public ParameterObject call(String methodName, ParameterObject... param) {
        if (SET_X.equals(methodName)) {
            getPosition().x = param[0].mFValue;
        } else if (SET_Y.equals(methodName)) {
            getPosition().y = param[0].mFValue;
        } else if (SET_Z.equals(methodName)) {
            getPosition().z = param[0].mFValue;
        } else if (SET_XDP.equals(methodName)) {
            getPosition().x = DisplayUtil.dpToPx(param[0].mFValue);
        } else if (SET_YDP.equals(methodName)) {
            getPosition().y = DisplayUtil.dpToPx(param[0].mFValue);
        } else if (SET_ZDP.equals(methodName)) {
            getPosition().z = DisplayUtil.dpToPx(param[0].mFValue);
        } else if (SET_ROTATION_X.equals(methodName)) {
            getRotation().x = param[0].mFValue;
        } else if (SET_ROTATION_Y.equals(methodName)) {
            getRotation().y = param[0].mFValue;
        } else if (SET_ROTATION_Z.equals(methodName)) {
            getRotation().z = param[0].mFValue;
        } else if (SET_SCALE.equals(methodName)) {
            setScale(param[0].mFValue);
        } else if (SET_SCALE_X.equals(methodName)) {
            getScale().x = param[0].mFValue;
        } else if (SET_SCALE_Y.equals(methodName)) {
            getScale().y = param[0].mFValue;
        } else if (SET_SCALE_Z.equals(methodName)) {
            getScale().z = param[0].mFValue;
        } else if (SET_SCALE_ALL.equals(methodName)) {
            float scaleX = param[0].mFValue;
            float scaleY = param[1].mFValue;
            float scaleZ = param[2].mFValue;
            getScale().set(scaleX, scaleY, scaleZ);
        } else if (SET_ALPHA.equals(methodName)) {
            setAlpha(param[0].mFValue);
        } else if (SET_VISIBLE.equals(methodName)) {
            setVisible(param[0].mBValue);
        } else if (SET_SCALE_UNIT.equals(methodName)) {
            applyScaleUnit(param[0].mFValue);
        } else if (SET_DEPTH_TEST_ENABLED.equals(methodName)) {
            setDepthTestEnabled(param[0].mBValue);
        } else if (SET_RENDER_FACE_TYPE.equals(methodName)) {
            // The face type arrives as a float parameter and is truncated to an int.
            setRenderFaceType((int) param[0].mFValue);
        } else if (SET_LIGHT_POSITION.equals(methodName)) {
            setLightPosition(param[0].mFValue, param[1].mFValue, param[2].mFValue);
        } else if (GET_X.equals(methodName)) {
            return new ParameterObject(getPosition().x);
        }

        if (GET_Y.equals(methodName)) {
            return new ParameterObject(getPosition().y);
        } else if (GET_Z.equals(methodName)) {
            return new ParameterObject(getPosition().z);
        } else if (GET_ROTATION_X.equals(methodName)) {
            return new ParameterObject(getRotation().x);
        } else if (GET_ROTATION_Y.equals(methodName)) {
            return new ParameterObject(getRotation().y);
        } else if (GET_ROTATION_Z.equals(methodName)) {
            return new ParameterObject(getRotation().z);
        } else if (GET_SCALE_X.equals(methodName)) {
            return new ParameterObject(getScale().x);
        } else if (GET_SCALE_Y.equals(methodName)) {
            return new ParameterObject(getScale().y);
        } else if (GET_SCALE_Z.equals(methodName)) {
            return new ParameterObject(getScale().z);
        } else if (GET_ALPHA.equals(methodName)) {
            return new ParameterObject(getAlpha());
        } else if (GET_VISIBLE.equals(methodName)) {
            return new ParameterObject(isVisible());
        } else {
            if (DISPATCH_DRAW.equals(methodName)) {
                dispatchDrawFrame();
            } else if (DRAW.equals(methodName)) {
                drawNode();
            } else if (ADD_ANIMATOR.equals(methodName)) {
                addAnimator((Animator) param[0].mOValue);
            } else if (REMOVE_ANIMATOR.equals(methodName)) {
                removeAnimator((Animator) param[0].mOValue);
            } else if (REMOVE_ALL_ANIMATORS.equals(methodName)) {
                removeAllAnimators();
            } else {
                if (ADD_REPEAT_ANIMATOR.equals(methodName)) {
                    // A parameter that is not a RepeatAnimator is ignored. Otherwise the repeat
                    // count is set before attaching, so it is in place before the first update.
                    if (param[0].mOValue instanceof RepeatAnimator) {
                        RepeatAnimator repeatAnimator = (RepeatAnimator) param[0].mOValue;
                        repeatAnimator.setRepeatCount((int) param[1].mFValue);
                        addAnimator(repeatAnimator);
                    }
                } else if (HAS_ANIMATOR.equals(methodName)) {
                    // The result is true when one or more animators are attached, including ones
                    // queued for removal that have not been flushed yet.
                    return animators.isEmpty() ? new ParameterObject(false) : new ParameterObject(true);
                }

                if (GET_ANIMATOR_NUM.equals(methodName)) {
                    return new ParameterObject(getAnimatorCount());
                } else {
                    if (SET_TOUCH_LISTENER.equals(methodName)) {
                        touchDownFunc = param[0].mSValue;
                        touchMoveFunc = param[1].mSValue;
                        touchUpFunc = param[2].mSValue;
                        addTouchHandler(touchDownFunc, touchMoveFunc, touchUpFunc);
                    }
                    return null;
                }
            }
            return null;
        }
    }

    public void setLightPosition(float x, float y, float z) {
        node.setLightPosition(x, y, z);
    }

    public void prepareNode(RenderContext renderContext) {
        node.prepare(renderContext);
    }

    public void setNode(Node node) {
        this.node = node;
    }

    public void setDrawer(Drawer drawer) {
        this.drawer = drawer;
    }

    public void setUpdater(Updater updater) {
        this.updater = updater;
    }

    /**
     * The contains check (by equals) keeps an animator from being attached twice; attach runs only
     * for a new entry.
     */
    public void addAnimator(Animator animator) {
        if (!animators.contains(animator)) {
            animator.attach(this);
            animators.add(animator);
        }
    }

    public void setParent(ParentNode parent) {
        this.parent = parent;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    /**
     * The Boolean is unboxed for the comparison, so passing null throws.
     */
    public void setVisible(Boolean visible) {
        if (visible != this.visible) {
            this.visible = visible;
        }
    }

    /**
     * The object is registered under the file name before the instance is created, and init runs
     * before any hook is attached. Because of the else-if, a script with onDrawStart never gets an
     * UpdateHook, even if it also defines onUpdate.
     */
    public void loadScript(String fileName) {
        script = context.getScriptEngine();
        scriptName = fileName;
        script.getObjectRegistry().register(fileName, this);
        scriptId = script.createInstance();
        script.callFunction(scriptId, scriptName, "init");
        if(script.hasFunction(scriptName, "onDrawStart")){
            addAnimator(new DrawStartHook(this));
        }else if(script.hasFunction(scriptName, "onUpdate")){
            addAnimator(new UpdateHook(this));
        }
        if(script.hasFunction(scriptName, "onIconStartDrag")){
            // Drag and desktop-effect hooks go to the context's event manager rather than to this
            // object's animators, so removeAllAnimators does not detach them.
            context.getEventManager().addListener(new IconDragHook(this));
        }
        if(script.hasFunction(scriptName, "onDesktopEffectStart")){
            context.getEventManager().addListener(new DesktopEffectHook(this));
        }
        if(script.hasFunction(scriptName, "onDraw")){
            addAnimator(new DrawHook(this));
        }
        if (script.hasFunction(scriptName, "onTouchMove") || script.hasFunction(scriptName, "onTouchDown") || script.hasFunction(scriptName, "onTouchUp")) {
            if (script.hasFunction(scriptName, "onTouchMove")) {
                // This sets a static flag, so one script with onTouchMove turns touch-move
                // handling on for every script.
                ScriptTouchState.touchMoveEnabled = true;
            }
            addAnimator(new ScriptTouchForwarder(this));
            updateBounds();
        }
    }

    public void setShaderSource(String vert_src, String frag_src) {
        node.setCustomShader(new CustomShader(vert_src, frag_src));
    }

    public void setAlpha(float alpha) {
        node.alpha(alpha);
    }

    public Scene getScene() {
        return scene;
    }

    public Vector3 getRotation() {
        return node.rotation();
    }

    /**
     * Removing an animator that is absent, or that is listed twice, is a no-op for the extra
     * entries; the queue is always emptied afterwards.
     */
    public void removePendingAnimators() {
        if (!pendingRemovals.isEmpty()) {
            for (int i = 0; i < pendingRemovals.size(); ++i) {
                animators.remove(pendingRemovals.get(i));
            }

            pendingRemovals.clear();
        }

    }

    public void onDestroy() {
    }

    /**
     * Order: pre-draw hook, animator updates, draw, removal flush, end hook. A Drawer, when set,
     * replaces the default drawNode. Removals queued during update or draw take effect only after
     * the draw.
     */
    public void dispatchDrawFrame() {
        if (visible) {
            onPreDraw();
            updateAnimators();
            if (drawer != null) {
                drawer.draw();
            } else {
                drawNode();
            }

            removePendingAnimators();
            onDrawEnd();
        }

    }

    public int getAnimatorCount() {
        return animators.size();
    }

    public void setRenderFaceType(int faceType) {
        node.setRenderFaceType(faceType);
    }

    /**
     * Returns the live list, so changes made by the caller affect the per-frame updates.
     */
    public ArrayList getAnimators() {
        return animators;
    }

    public void removeAllAnimators() {
        clearAnimators();
    }

    /**
     * removeAnimator only queues, so the loop can walk animators safely. The final flush then
     * empties the list.
     */
    public void clearAnimators() {
        if (!animators.isEmpty()) {
            for (int i = 0; i < animators.size(); ++i) {
                removeAnimator((Animator) animators.get(i));
            }
        }
        removePendingAnimators();
    }

    public void onPostDraw() {
    }

    /**
     * Looks at this node and its direct children only; deeper descendants are not checked.
     */
    public boolean hasDepthTestEnabled() {
        if (node.depthTestEnabled()) {
            return true;
        } else {
            if (node.numChildren() > 0) {
                for (int i = 0; i < node.numChildren(); ++i) {
                    if (node.getChildAt(i).depthTestEnabled()) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * applyProperties passes the inverse of the cullface flag here: culling on means single-sided.
     */
    public void setDoubleSided(boolean doubleSided) {
        node.doubleSidedEnabled(doubleSided);
    }

    public String getScriptName() {
        return scriptName;
    }
}
