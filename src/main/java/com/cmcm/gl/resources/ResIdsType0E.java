/*
 * Holds the type 0x0e ids as int constants with top byte 0x01, second byte 0x0e and the low 16
 * bits as the entry, each name being the decimal form of its value. Entries rise in order and run
 * unbroken apart from one gap near the start. As static final ints with constant initializers,
 * their values are copied into referencing classes at compile time.
 */
package com.cmcm.gl.resources;

/** Resource ids of type 0x0e in package 0x01. */
public final class ResIdsType0E {
	/**
	 * Entry 0: 0x0e is 14, and 16777216 plus 14 times 65536, that is 917504, gives 17694720; the
	 * constants from here to entry 0x05 step by one.
	 */
	public static final int resId17694720 = 0x10e0000;
	public static final int resId17694721 = 0x10e0001;
	public static final int resId17694722 = 0x10e0002;
	public static final int resId17694723 = 0x10e0003;
	public static final int resId17694724 = 0x10e0004;
	public static final int resId17694725 = 0x10e0005;
	/**
	 * Entries 0x06 and 0x07, which would be 17694726 and 17694727, have no field; from 0x08 the
	 * entries run without a gap to the end of the class.
	 */
	public static final int resId17694728 = 0x10e0008;
	public static final int resId17694729 = 0x10e0009;
	public static final int resId17694730 = 0x10e000a;
	public static final int resId17694731 = 0x10e000b;
	public static final int resId17694732 = 0x10e000c;
	public static final int resId17694733 = 0x10e000d;
	public static final int resId17694734 = 0x10e000e;
	public static final int resId17694735 = 0x10e000f;
	public static final int resId17694736 = 0x10e0010;
	public static final int resId17694737 = 0x10e0011;
	public static final int resId17694738 = 0x10e0012;
	public static final int resId17694739 = 0x10e0013;
	public static final int resId17694740 = 0x10e0014;
	public static final int resId17694741 = 0x10e0015;
	public static final int resId17694742 = 0x10e0016;
	public static final int resId17694743 = 0x10e0017;
	public static final int resId17694744 = 0x10e0018;
	public static final int resId17694745 = 0x10e0019;
	public static final int resId17694746 = 0x10e001a;
	public static final int resId17694747 = 0x10e001b;
	public static final int resId17694748 = 0x10e001c;
	public static final int resId17694749 = 0x10e001d;
	public static final int resId17694750 = 0x10e001e;
	public static final int resId17694751 = 0x10e001f;
	/**
	 * Entry 0x20 is 32, so 17694720 plus 32 gives 17694752; in this class each decimal suffix
	 * equals that same base plus the entry.
	 */
	public static final int resId17694752 = 0x10e0020;
	public static final int resId17694753 = 0x10e0021;
	public static final int resId17694754 = 0x10e0022;
	public static final int resId17694755 = 0x10e0023;
	public static final int resId17694756 = 0x10e0024;
	public static final int resId17694757 = 0x10e0025;
	public static final int resId17694758 = 0x10e0026;
	public static final int resId17694759 = 0x10e0027;
	public static final int resId17694760 = 0x10e0028;
	public static final int resId17694761 = 0x10e0029;
	public static final int resId17694762 = 0x10e002a;
	public static final int resId17694763 = 0x10e002b;
	public static final int resId17694764 = 0x10e002c;
	public static final int resId17694765 = 0x10e002d;
	public static final int resId17694766 = 0x10e002e;
	public static final int resId17694767 = 0x10e002f;
	public static final int resId17694768 = 0x10e0030;
	public static final int resId17694769 = 0x10e0031;
	public static final int resId17694770 = 0x10e0032;
	public static final int resId17694771 = 0x10e0033;
	public static final int resId17694772 = 0x10e0034;
	public static final int resId17694773 = 0x10e0035;
	public static final int resId17694774 = 0x10e0036;
	public static final int resId17694775 = 0x10e0037;
	public static final int resId17694776 = 0x10e0038;
	public static final int resId17694777 = 0x10e0039;
	public static final int resId17694778 = 0x10e003a;
	public static final int resId17694779 = 0x10e003b;
	public static final int resId17694780 = 0x10e003c;
	public static final int resId17694781 = 0x10e003d;
	public static final int resId17694782 = 0x10e003e;
	public static final int resId17694783 = 0x10e003f;
	/**
	 * Entry 0x40 is 64, giving 17694784; every entry from 0x08 to 0x76 already has a field, so a
	 * constant for any entry in that span would duplicate an existing value.
	 */
	public static final int resId17694784 = 0x10e0040;
	public static final int resId17694785 = 0x10e0041;
	public static final int resId17694786 = 0x10e0042;
	public static final int resId17694787 = 0x10e0043;
	public static final int resId17694788 = 0x10e0044;
	public static final int resId17694789 = 0x10e0045;
	public static final int resId17694790 = 0x10e0046;
	public static final int resId17694791 = 0x10e0047;
	public static final int resId17694792 = 0x10e0048;
	public static final int resId17694793 = 0x10e0049;
	public static final int resId17694794 = 0x10e004a;
	public static final int resId17694795 = 0x10e004b;
	public static final int resId17694796 = 0x10e004c;
	public static final int resId17694797 = 0x10e004d;
	public static final int resId17694798 = 0x10e004e;
	public static final int resId17694799 = 0x10e004f;
	public static final int resId17694800 = 0x10e0050;
	public static final int resId17694801 = 0x10e0051;
	public static final int resId17694802 = 0x10e0052;
	public static final int resId17694803 = 0x10e0053;
	public static final int resId17694804 = 0x10e0054;
	public static final int resId17694805 = 0x10e0055;
	public static final int resId17694806 = 0x10e0056;
	public static final int resId17694807 = 0x10e0057;
	public static final int resId17694808 = 0x10e0058;
	public static final int resId17694809 = 0x10e0059;
	public static final int resId17694810 = 0x10e005a;
	public static final int resId17694811 = 0x10e005b;
	public static final int resId17694812 = 0x10e005c;
	public static final int resId17694813 = 0x10e005d;
	public static final int resId17694814 = 0x10e005e;
	public static final int resId17694815 = 0x10e005f;
	/**
	 * Entry 0x60 is 96, so 17694720 plus 96 gives 17694816.
	 */
	public static final int resId17694816 = 0x10e0060;
	public static final int resId17694817 = 0x10e0061;
	public static final int resId17694818 = 0x10e0062;
	public static final int resId17694819 = 0x10e0063;
	public static final int resId17694820 = 0x10e0064;
	public static final int resId17694821 = 0x10e0065;
	public static final int resId17694822 = 0x10e0066;
	public static final int resId17694823 = 0x10e0067;
	public static final int resId17694824 = 0x10e0068;
	public static final int resId17694825 = 0x10e0069;
	public static final int resId17694826 = 0x10e006a;
	public static final int resId17694827 = 0x10e006b;
	public static final int resId17694828 = 0x10e006c;
	public static final int resId17694829 = 0x10e006d;
	public static final int resId17694830 = 0x10e006e;
	public static final int resId17694831 = 0x10e006f;
	public static final int resId17694832 = 0x10e0070;
	public static final int resId17694833 = 0x10e0071;
	public static final int resId17694834 = 0x10e0072;
	public static final int resId17694835 = 0x10e0073;
	public static final int resId17694836 = 0x10e0074;
	public static final int resId17694837 = 0x10e0075;
	/**
	 * Highest entry, 0x76, that is 118, giving 17694838; entries 0x08 through 0x76 make 118 minus
	 * 8 plus 1, or 111, constants, and with the six before the gap the class holds 117.
	 */
	public static final int resId17694838 = 0x10e0076;
}
