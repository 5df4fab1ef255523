package com.renrenix.scene.widget;

/**
 * Runs the script's onDraw as the owner's drawer, in place of the node draw; the script draws
 * through its draw command.
 */
class DrawHook extends ScriptHook implements Drawer {

	DrawHook(SceneObject owner) {
		super(owner, "onDraw");
	}

	@Override
	public void attach(SceneObject owner) {
		super.attach(owner);
		owner.setDrawer(this);
	}

	@Override
	public void update() {
	}

	@Override
	public void draw() {
		run();
	}

	@Override
	public void cancel() {
		super.cancel();
		if (owner.drawer == this) {
			owner.setDrawer(null);
		}
	}
}
