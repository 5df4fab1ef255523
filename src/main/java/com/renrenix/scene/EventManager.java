package com.renrenix.scene;

import java.util.ArrayList;

/**
 * Hands launcher events to the listeners that scene objects register. The event source calls
 * dispatchEvent with one of the event names.
 */
public class EventManager {
	public static final String ICON_START_DRAG = "onIconStartDrag";
	public static final String DESKTOP_EFFECT_START = "onDesktopEffectStart";

	public interface Listener {
		void onEvent(String event);
	}

	private final ArrayList listeners = new ArrayList();

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	public void dispatchEvent(String event) {
		for (int i = 0; i < listeners.size(); ++i) {
			((Listener) listeners.get(i)).onEvent(event);
		}
	}
}
