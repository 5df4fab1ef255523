/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.renrenix.scene.widget;

class Placeholder {
}
