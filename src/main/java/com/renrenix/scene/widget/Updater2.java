package com.renrenix.scene.widget;

/**
 * Abstract callback with a single update() hook for subclasses.
 */
public abstract class Updater2 {
    public abstract void update();
}
