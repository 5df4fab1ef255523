package com.cmcm.gl.resources;

/** Resource ids of type 0x15 in package 0x01. */
public final class ResIdsType15 {
	/**
	 * 0x01 << 24 plus 0x15 << 16 gives 18153472, which matches the name's suffix.
	 */
	public static final int resId18153472 = 0x1150000;
	public static final int resId18153473 = 0x1150001;
}
