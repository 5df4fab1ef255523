package com.renrenix.scene;

import com.renrenix.scene.widget.SceneObject;
import com.welrovan.theme.config.ScriptTouchState;

import java.util.ArrayList;

/**
 * Holds the scene's objects, runs their frames and routes touches to the object under the finger.
 */
public class Scene {
	private final ArrayList objects = new ArrayList();
	public final TouchHandler touchHandler = new TouchHandler();

	public void add(SceneObject object) {
		objects.add(object);
		object.setScene(this);
		object.onAttach();
	}

	public void drawFrame() {
		for (int i = 0; i < objects.size(); ++i) {
			((SceneObject) objects.get(i)).dispatchDrawFrame();
		}
	}

	/**
	 * The object hit on touch down gets the move and up events that follow; the last added object
	 * is on top. Moves are handed on only once a script handles onTouchMove.
	 */
	public class TouchHandler {
		private SceneObject target;
		private float lastX, lastY;

		public void touchDown(float x, float y) {
			target = null;
			for (int i = objects.size() - 1; i >= 0 && target == null; --i) {
				target = ((SceneObject) objects.get(i)).hitTest(x, y);
			}
			dispatch(0, x, y);
		}

		public void touchMove(float x, float y) {
			if (ScriptTouchState.touchMoveEnabled) {
				dispatch(1, x, y);
			}
		}

		public void touchUp() {
			dispatch(2, lastX, lastY);
			target = null;
		}

		private void dispatch(int action, float x, float y) {
			if (target == null) {
				return;
			}
			lastX = x;
			lastY = y;
			ArrayList animators = target.getAnimators();
			for (int i = 0; i < animators.size(); ++i) {
				if (animators.get(i) instanceof TouchListener) {
					TouchListener listener = (TouchListener) animators.get(i);
					if (action == 0) {
						listener.onTouchDown(x, y);
					} else if (action == 1) {
						listener.onTouchMove(x, y);
					} else {
						listener.onTouchUp(x, y);
					}
				}
			}
		}
	}
}
