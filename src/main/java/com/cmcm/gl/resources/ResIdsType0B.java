package com.cmcm.gl.resources;

/** Resource ids of type 0x0b in package 0x01. */
public final class ResIdsType0B {
	/**
	 * The name is the value in decimal: 0x01 << 24 plus 0x0b << 16 gives 17498112.
	 */
	public static final int resId17498112 = 0x10b0000;
	public static final int resId17498113 = 0x10b0001;
}
