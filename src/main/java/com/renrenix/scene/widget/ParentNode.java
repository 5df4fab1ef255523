package com.renrenix.scene.widget;

import com.cmcm.gl.engine.c3dengine.node.Node;
import com.renrenix.scene.SceneContext;

import java.util.ArrayList;

/**
 * A group: its node holds the children's nodes, and each frame it runs the children's frames after
 * its own draw.
 */
public class ParentNode extends SceneObject {
	private final ArrayList children = new ArrayList();

	public ParentNode(SceneContext context) {
		super(context, new Node());
	}

	public void addChild(SceneObject child) {
		child.setParent(this);
		children.add(child);
		node.addChild(child.getNode());
	}

	@Override
	public void drawNode() {
		super.drawNode();
		for (int i = 0; i < children.size(); ++i) {
			((SceneObject) children.get(i)).dispatchDrawFrame();
		}
	}
}
