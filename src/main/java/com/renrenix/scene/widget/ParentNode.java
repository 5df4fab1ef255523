package com.renrenix.scene.widget;

import com.cmcm.gl.engine.c3dengine.node.Node;
import com.renrenix.scene.SceneContext;

/**
 * A group node: the parent that a scene object reports.
 */
public class ParentNode extends SceneObject {
	public ParentNode(SceneContext context) {
		super(context, new Node());
	}
}
