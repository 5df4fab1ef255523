package com.cmcm.gl.resources;

/** Resource ids of type 0x13 in package 0x01. */
public final class ResIdsType13 {
	/**
	 * 0x01 << 24 plus 0x13 << 16 gives 18022400, which matches the name's suffix.
	 */
	public static final int resId18022400 = 0x1130000;
	public static final int resId18022401 = 0x1130001;
}
