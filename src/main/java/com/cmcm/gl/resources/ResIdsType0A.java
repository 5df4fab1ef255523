/*
 * Holds the type 0x0a ids as int constants whose top byte is 0x01, second byte 0x0a and low 16
 * bits the entry, each named by the decimal form of its value and listed in rising order of entry,
 * with gaps where no field exists.
 */
package com.cmcm.gl.resources;

/** Resource ids of type 0x0a in package 0x01. */
public final class ResIdsType0A {
	/**
	 * Entry 0: 0x0a is 10, so 16777216 plus 10 times 65536, that is 655360, gives 17432576; each
	 * later value is this base plus its entry.
	 */
	public static final int resId17432576 = 0x10a0000;
	public static final int resId17432577 = 0x10a0001;
	public static final int resId17432578 = 0x10a0002;
	public static final int resId17432579 = 0x10a0003;
	public static final int resId17432580 = 0x10a0004;
	public static final int resId17432581 = 0x10a0005;
	public static final int resId17432582 = 0x10a0006;
	public static final int resId17432583 = 0x10a0007;
	public static final int resId17432584 = 0x10a0008;
	public static final int resId17432585 = 0x10a0009;
	public static final int resId17432586 = 0x10a000a;
	public static final int resId17432587 = 0x10a000b;
	public static final int resId17432588 = 0x10a000c;
	/**
	 * Entries 0x0d to 0x10 are skipped after the first run of 0x00 to 0x0c.
	 */
	public static final int resId17432593 = 0x10a0011;
	public static final int resId17432598 = 0x10a0016;
	public static final int resId17432599 = 0x10a0017;
	public static final int resId17432600 = 0x10a0018;
	public static final int resId17432601 = 0x10a0019;
	public static final int resId17432602 = 0x10a001a;
	public static final int resId17432603 = 0x10a001b;
	public static final int resId17432604 = 0x10a001c;
	public static final int resId17432605 = 0x10a001d;
	/**
	 * The entries jump from 0x1d to 0x2b, that is 43, so 17432576 plus 43 gives 17432619.
	 */
	public static final int resId17432619 = 0x10a002b;
	public static final int resId17432620 = 0x10a002c;
	public static final int resId17432621 = 0x10a002d;
	public static final int resId17432624 = 0x10a0030;
	public static final int resId17432633 = 0x10a0039;
	public static final int resId17432635 = 0x10a003b;
	public static final int resId17432637 = 0x10a003d;
	public static final int resId17432638 = 0x10a003e;
	/**
	 * The run from 0x43 to 0x59 has no gaps and holds 23 constants.
	 */
	public static final int resId17432643 = 0x10a0043;
	public static final int resId17432644 = 0x10a0044;
	public static final int resId17432645 = 0x10a0045;
	public static final int resId17432646 = 0x10a0046;
	public static final int resId17432647 = 0x10a0047;
	public static final int resId17432648 = 0x10a0048;
	public static final int resId17432649 = 0x10a0049;
	public static final int resId17432650 = 0x10a004a;
	public static final int resId17432651 = 0x10a004b;
	public static final int resId17432652 = 0x10a004c;
	public static final int resId17432653 = 0x10a004d;
	public static final int resId17432654 = 0x10a004e;
	public static final int resId17432655 = 0x10a004f;
	public static final int resId17432656 = 0x10a0050;
	public static final int resId17432657 = 0x10a0051;
	public static final int resId17432658 = 0x10a0052;
	public static final int resId17432659 = 0x10a0053;
	public static final int resId17432660 = 0x10a0054;
	public static final int resId17432661 = 0x10a0055;
	public static final int resId17432662 = 0x10a0056;
	public static final int resId17432663 = 0x10a0057;
	public static final int resId17432664 = 0x10a0058;
	public static final int resId17432665 = 0x10a0059;
	public static final int resId17432671 = 0x10a005f;
	public static final int resId17432673 = 0x10a0061;
	public static final int resId17432676 = 0x10a0064;
	public static final int resId17432691 = 0x10a0073;
	public static final int resId17432692 = 0x10a0074;
	public static final int resId17432693 = 0x10a0075;
	public static final int resId17432694 = 0x10a0076;
	/**
	 * Last and highest entry, 0x83, that is 131, so 17432576 plus 131 gives 17432707.
	 */
	public static final int resId17432707 = 0x10a0083;
}
