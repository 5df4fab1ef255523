/*
 * Declares an abstract class with a single no-argument update method for subclasses to implement.
 */
package com.renrenix.scene.widget;

public abstract class Updater {
    public abstract void update();
}
