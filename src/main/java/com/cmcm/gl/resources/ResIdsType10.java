/*
 * Holds seven int constants for type 0x10, entries 0 to 6, each the base 17825792 (0x01100000)
 * plus its entry, named in decimal.
 */
package com.cmcm.gl.resources;

/** Resource ids of type 0x10 in package 0x01. */
public final class ResIdsType10 {
	public static final int resId17825792 = 0x1100000;
	public static final int resId17825793 = 0x1100001;
	public static final int resId17825794 = 0x1100002;
	public static final int resId17825795 = 0x1100003;
	public static final int resId17825796 = 0x1100004;
	public static final int resId17825797 = 0x1100005;
	public static final int resId17825798 = 0x1100006;
}
