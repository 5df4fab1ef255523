package com.renrenix.scene.widget;

import android.graphics.BitmapFactory;

import com.cmcm.gl.engine.c3dengine.objects.Object3d;
import com.renrenix.scene.SceneContext;

import java.io.InputStream;
import java.util.Map;

import theme_engine.script.CommandParser.ParameterObject;

/**
 * Base of the effect widgets. The object given to the constructor is kept as view and is also the
 * node. Script commands arrive through call and go to handleCommand, which subclasses extend;
 * the base hands them on to SceneObject's commands.
 */
public class EffectItemBase extends SceneObject {
	protected Object3d view;

	public EffectItemBase(SceneContext context) {
		super(context);
	}

	public EffectItemBase(SceneContext context, Object3d view) {
		super(context, view);
		this.view = view;
	}

	/**
	 * Applies the common properties; returns the same item, or null when it was null.
	 */
	public static EffectItemBase fromMap(Map map, EffectItemBase item) {
		return (EffectItemBase) applyProperties(map, item);
	}

	@Override
	public ParameterObject call(String methodName, ParameterObject... param) {
		return handleCommand(methodName, param);
	}

	public ParameterObject handleCommand(String cmd, ParameterObject... pairs) {
		return super.call(cmd, pairs);
	}

	public void redraw() {
	}

	public void initEmitter() {
	}

	/**
	 * Lifecycle of the scene: started once, then shown and hidden.
	 */
	public void onStart() {
	}

	public void onShow() {
	}

	public void onHide() {
	}

	/**
	 * Textures the node with an image file of the theme directory; an unreadable file leaves the
	 * texture unchanged.
	 */
	public void setTexture(String path) {
		try (InputStream in = context.getResourceManager().openStream(path)) {
			((Object3d) node).setTexture(BitmapFactory.decodeStream(in));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
