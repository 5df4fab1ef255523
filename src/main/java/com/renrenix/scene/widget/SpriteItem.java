package com.renrenix.scene.widget;

import com.cmcm.gl.engine.c3dengine.objects.Object3d;
import com.renrenix.scene.SceneContext;

/**
 * An effect item drawn as a width x height quad, kept as sprite.
 */
public class SpriteItem extends EffectItemBase {
	protected float width, height;
	protected Object3d sprite;

	public SpriteItem(SceneContext context, float width, float height) {
		super(context, new Object3d(width, height));
		this.width = width;
		this.height = height;
		sprite = view;
	}
}
