/*
 * Holds compile-time int constants for resource ids whose top byte is 0x01 and second byte 0x02,
 * read as package 0x01 and type 0x02 per the class comment, with the low 16 bits as the entry
 * number. The class has only these fields and no methods, so other code uses it purely by
 * referencing a constant. Each name ends in the decimal form of its hex value, and the constants
 * are listed in rising order of entry, with gaps where an entry has no field. Because they are
 * static final ints with constant initializers, javac copies their values into each referencing
 * class, so a changed value reaches those classes only when they are recompiled.
 */
package com.cmcm.gl.resources;

/** Resource ids of type 0x02 in package 0x01. */
public final class ResIdsType02 {
	/**
	 * Entry 0x0000 of type 0x02: 0x01020000 is 0x01 times 16777216 plus 0x02 times 65536, which is
	 * 16777216 plus 131072, giving 16908288, the number in the name. Every later constant in this
	 * class is 16908288 plus its entry, so the name of any id here can be checked by adding the
	 * low 16 bits to that base.
	 */
	public static final int resId16908288 = 0x1020000;
	public static final int resId16908289 = 0x1020001;
	public static final int resId16908290 = 0x1020002;
	public static final int resId16908291 = 0x1020003;
	public static final int resId16908292 = 0x1020004;
	public static final int resId16908293 = 0x1020005;
	public static final int resId16908294 = 0x1020006;
	public static final int resId16908295 = 0x1020007;
	public static final int resId16908296 = 0x1020008;
	public static final int resId16908297 = 0x1020009;
	public static final int resId16908298 = 0x102000a;
	public static final int resId16908299 = 0x102000b;
	public static final int resId16908300 = 0x102000c;
	public static final int resId16908301 = 0x102000d;
	public static final int resId16908302 = 0x102000e;
	public static final int resId16908303 = 0x102000f;
	public static final int resId16908304 = 0x1020010;
	public static final int resId16908305 = 0x1020011;
	public static final int resId16908306 = 0x1020012;
	public static final int resId16908307 = 0x1020013;
	public static final int resId16908308 = 0x1020014;
	public static final int resId16908309 = 0x1020015;
	public static final int resId16908310 = 0x1020016;
	public static final int resId16908311 = 0x1020017;
	/**
	 * Entry 0x18 is 24, and 16908288 plus 24 gives 16908312; the constants from entry 0x0000 to
	 * 0x0030 step by exactly one, 49 of them with no gap.
	 */
	public static final int resId16908312 = 0x1020018;
	public static final int resId16908313 = 0x1020019;
	public static final int resId16908314 = 0x102001a;
	public static final int resId16908315 = 0x102001b;
	public static final int resId16908316 = 0x102001c;
	public static final int resId16908317 = 0x102001d;
	public static final int resId16908318 = 0x102001e;
	public static final int resId16908319 = 0x102001f;
	public static final int resId16908320 = 0x1020020;
	public static final int resId16908321 = 0x1020021;
	public static final int resId16908322 = 0x1020022;
	public static final int resId16908323 = 0x1020023;
	public static final int resId16908324 = 0x1020024;
	public static final int resId16908325 = 0x1020025;
	public static final int resId16908326 = 0x1020026;
	public static final int resId16908327 = 0x1020027;
	public static final int resId16908328 = 0x1020028;
	public static final int resId16908329 = 0x1020029;
	public static final int resId16908330 = 0x102002a;
	public static final int resId16908331 = 0x102002b;
	public static final int resId16908332 = 0x102002c;
	public static final int resId16908333 = 0x102002d;
	public static final int resId16908334 = 0x102002e;
	public static final int resId16908335 = 0x102002f;
	/**
	 * Last of the first unbroken run: entry 0x30 is 48, so 16908288 plus 48 is 16908336, and
	 * keeping the rising order puts any constant for 0x31 between this field and the next.
	 */
	public static final int resId16908336 = 0x1020030;
	/**
	 * Entry 0x31, whose decimal form would be 16908337, has no field in this class, so the ids
	 * continue at 0x32.
	 */
	public static final int resId16908338 = 0x1020032;
	/**
	 * Entry 0x33 is also skipped; from here the entries come in short runs, 0x34 to 0x36, then
	 * 0x39 to 0x3b, then 0x3d to 0x3f.
	 */
	public static final int resId16908340 = 0x1020034;
	public static final int resId16908341 = 0x1020035;
	public static final int resId16908342 = 0x1020036;
	public static final int resId16908345 = 0x1020039;
	public static final int resId16908346 = 0x102003a;
	public static final int resId16908347 = 0x102003b;
	public static final int resId16908349 = 0x102003d;
	public static final int resId16908350 = 0x102003e;
	public static final int resId16908351 = 0x102003f;
	/**
	 * Entries 0x40 and 0x41 are skipped; 0x42 is 66, and 16908288 plus 66 gives 16908354, matching
	 * the name.
	 */
	public static final int resId16908354 = 0x1020042;
	public static final int resId16908355 = 0x1020043;
	public static final int resId16908356 = 0x1020044;
	public static final int resId16908357 = 0x1020045;
	public static final int resId16908358 = 0x1020046;
	public static final int resId16908359 = 0x1020047;
	/**
	 * After 0x47 the entries jump to 0x61, that is 97, so the value is 16908288 plus 97, or
	 * 16908385; the ids from here through 0x7f stand alone with wide gaps between them.
	 */
	public static final int resId16908385 = 0x1020061;
	public static final int resId16908392 = 0x1020068;
	public static final int resId16908415 = 0x102007f;
	/**
	 * Entry 0x1b8 is 1 times 256 plus 11 times 16 plus 8, which is 440, and 16908288 plus 440
	 * gives 16908728; the step of 313 from 0x7f is the largest in the class.
	 */
	public static final int resId16908728 = 0x10201b8;
	/**
	 * Entry 0x28f is 512 plus 128 plus 15, that is 655, giving 16908943; it is the only id between
	 * 0x1b8 and 0x2b4.
	 */
	public static final int resId16908943 = 0x102028f;
	/**
	 * A long run begins at entry 0x2b4, which is 692, so 16908288 plus 692 is 16908980; the
	 * entries then rise by one through 0x2c7.
	 */
	public static final int resId16908980 = 0x10202b4;
	public static final int resId16908981 = 0x10202b5;
	public static final int resId16908982 = 0x10202b6;
	public static final int resId16908983 = 0x10202b7;
	public static final int resId16908984 = 0x10202b8;
	public static final int resId16908985 = 0x10202b9;
	public static final int resId16908986 = 0x10202ba;
	public static final int resId16908987 = 0x10202bb;
	public static final int resId16908988 = 0x10202bc;
	public static final int resId16908989 = 0x10202bd;
	public static final int resId16908990 = 0x10202be;
	public static final int resId16908991 = 0x10202bf;
	public static final int resId16908992 = 0x10202c0;
	public static final int resId16908993 = 0x10202c1;
	public static final int resId16908994 = 0x10202c2;
	public static final int resId16908995 = 0x10202c3;
	public static final int resId16908996 = 0x10202c4;
	public static final int resId16908997 = 0x10202c5;
	public static final int resId16908998 = 0x10202c6;
	public static final int resId16908999 = 0x10202c7;
	/**
	 * Entry 0x2c8, which would be 16909000, is skipped, so the run resumes at 0x2c9 and continues
	 * to 0x2d4.
	 */
	public static final int resId16909001 = 0x10202c9;
	public static final int resId16909002 = 0x10202ca;
	public static final int resId16909003 = 0x10202cb;
	public static final int resId16909004 = 0x10202cc;
	public static final int resId16909005 = 0x10202cd;
	public static final int resId16909006 = 0x10202ce;
	public static final int resId16909007 = 0x10202cf;
	public static final int resId16909008 = 0x10202d0;
	public static final int resId16909009 = 0x10202d1;
	public static final int resId16909010 = 0x10202d2;
	public static final int resId16909011 = 0x10202d3;
	public static final int resId16909012 = 0x10202d4;
	/**
	 * Entries 0x2d5 and 0x2d6 have no field; the run restarts at 0x2d7 and goes on unbroken to
	 * 0x2ef.
	 */
	public static final int resId16909015 = 0x10202d7;
	public static final int resId16909016 = 0x10202d8;
	public static final int resId16909017 = 0x10202d9;
	public static final int resId16909018 = 0x10202da;
	public static final int resId16909019 = 0x10202db;
	public static final int resId16909020 = 0x10202dc;
	public static final int resId16909021 = 0x10202dd;
	public static final int resId16909022 = 0x10202de;
	public static final int resId16909023 = 0x10202df;
	public static final int resId16909024 = 0x10202e0;
	public static final int resId16909025 = 0x10202e1;
	public static final int resId16909026 = 0x10202e2;
	public static final int resId16909027 = 0x10202e3;
	public static final int resId16909028 = 0x10202e4;
	public static final int resId16909029 = 0x10202e5;
	public static final int resId16909030 = 0x10202e6;
	public static final int resId16909031 = 0x10202e7;
	public static final int resId16909032 = 0x10202e8;
	public static final int resId16909033 = 0x10202e9;
	public static final int resId16909034 = 0x10202ea;
	public static final int resId16909035 = 0x10202eb;
	public static final int resId16909036 = 0x10202ec;
	public static final int resId16909037 = 0x10202ed;
	public static final int resId16909038 = 0x10202ee;
	public static final int resId16909039 = 0x10202ef;
	/**
	 * Entries 0x2f0 to 0x2f2 are skipped; from here through 0x2ff the entries come in short runs
	 * split by missing numbers such as 0x2f7, 0x2f9 and 0x2fd.
	 */
	public static final int resId16909043 = 0x10202f3;
	public static final int resId16909044 = 0x10202f4;
	public static final int resId16909045 = 0x10202f5;
	public static final int resId16909046 = 0x10202f6;
	public static final int resId16909048 = 0x10202f8;
	public static final int resId16909050 = 0x10202fa;
	public static final int resId16909051 = 0x10202fb;
	public static final int resId16909052 = 0x10202fc;
	public static final int resId16909055 = 0x10202ff;
	/**
	 * Entry 0x300 follows 0x2ff: the entry field is 16 bits wide, so this carry only changes the
	 * third hex digit of the entry, and the type byte stays 0x02 for any entry up to 0xffff. Here
	 * 3 times 256 is 768, and 16908288 plus 768 gives 16909056.
	 */
	public static final int resId16909056 = 0x1020300;
	public static final int resId16909057 = 0x1020301;
	public static final int resId16909058 = 0x1020302;
	public static final int resId16909059 = 0x1020303;
	public static final int resId16909060 = 0x1020304;
	public static final int resId16909061 = 0x1020305;
	public static final int resId16909062 = 0x1020306;
	public static final int resId16909063 = 0x1020307;
	public static final int resId16909064 = 0x1020308;
	/**
	 * Entry 0x309, which would be 16909065, is skipped between 0x308 and 0x30a.
	 */
	public static final int resId16909066 = 0x102030a;
	public static final int resId16909067 = 0x102030b;
	public static final int resId16909068 = 0x102030c;
	public static final int resId16909069 = 0x102030d;
	public static final int resId16909070 = 0x102030e;
	public static final int resId16909071 = 0x102030f;
	public static final int resId16909072 = 0x1020310;
	public static final int resId16909073 = 0x1020311;
	public static final int resId16909074 = 0x1020312;
	public static final int resId16909076 = 0x1020314;
	public static final int resId16909077 = 0x1020315;
	public static final int resId16909078 = 0x1020316;
	public static final int resId16909079 = 0x1020317;
	public static final int resId16909080 = 0x1020318;
	public static final int resId16909081 = 0x1020319;
	public static final int resId16909082 = 0x102031a;
	public static final int resId16909083 = 0x102031b;
	public static final int resId16909084 = 0x102031c;
	public static final int resId16909085 = 0x102031d;
	public static final int resId16909086 = 0x102031e;
	public static final int resId16909087 = 0x102031f;
	public static final int resId16909088 = 0x1020320;
	public static final int resId16909089 = 0x1020321;
	public static final int resId16909090 = 0x1020322;
	public static final int resId16909091 = 0x1020323;
	public static final int resId16909092 = 0x1020324;
	public static final int resId16909093 = 0x1020325;
	public static final int resId16909094 = 0x1020326;
	public static final int resId16909095 = 0x1020327;
	public static final int resId16909096 = 0x1020328;
	public static final int resId16909097 = 0x1020329;
	/**
	 * Entries 0x32a and 0x32b are skipped; 0x32c is 768 plus 32 plus 12, that is 812, so 16908288
	 * plus 812 gives 16909100.
	 */
	public static final int resId16909100 = 0x102032c;
	public static final int resId16909101 = 0x102032d;
	public static final int resId16909102 = 0x102032e;
	public static final int resId16909103 = 0x102032f;
	public static final int resId16909105 = 0x1020331;
	public static final int resId16909106 = 0x1020332;
	public static final int resId16909107 = 0x1020333;
	public static final int resId16909108 = 0x1020334;
	public static final int resId16909109 = 0x1020335;
	public static final int resId16909110 = 0x1020336;
	public static final int resId16909111 = 0x1020337;
	public static final int resId16909112 = 0x1020338;
	public static final int resId16909113 = 0x1020339;
	public static final int resId16909114 = 0x102033a;
	public static final int resId16909115 = 0x102033b;
	public static final int resId16909116 = 0x102033c;
	public static final int resId16909117 = 0x102033d;
	public static final int resId16909118 = 0x102033e;
	public static final int resId16909119 = 0x102033f;
	public static final int resId16909120 = 0x1020340;
	public static final int resId16909121 = 0x1020341;
	public static final int resId16909122 = 0x1020342;
	public static final int resId16909123 = 0x1020343;
	public static final int resId16909124 = 0x1020344;
	public static final int resId16909125 = 0x1020345;
	public static final int resId16909126 = 0x1020346;
	public static final int resId16909127 = 0x1020347;
	public static final int resId16909128 = 0x1020348;
	public static final int resId16909129 = 0x1020349;
	public static final int resId16909130 = 0x102034a;
	public static final int resId16909131 = 0x102034b;
	public static final int resId16909133 = 0x102034d;
	/**
	 * Three entries, 0x34e to 0x350, are skipped after 0x34d, and a run from 0x351 to 0x362
	 * follows.
	 */
	public static final int resId16909137 = 0x1020351;
	public static final int resId16909138 = 0x1020352;
	public static final int resId16909139 = 0x1020353;
	public static final int resId16909140 = 0x1020354;
	public static final int resId16909141 = 0x1020355;
	public static final int resId16909142 = 0x1020356;
	public static final int resId16909143 = 0x1020357;
	public static final int resId16909144 = 0x1020358;
	public static final int resId16909145 = 0x1020359;
	public static final int resId16909146 = 0x102035a;
	public static final int resId16909147 = 0x102035b;
	public static final int resId16909148 = 0x102035c;
	public static final int resId16909149 = 0x102035d;
	public static final int resId16909150 = 0x102035e;
	public static final int resId16909151 = 0x102035f;
	public static final int resId16909152 = 0x1020360;
	public static final int resId16909153 = 0x1020361;
	public static final int resId16909154 = 0x1020362;
	public static final int resId16909156 = 0x1020364;
	public static final int resId16909157 = 0x1020365;
	public static final int resId16909158 = 0x1020366;
	public static final int resId16909159 = 0x1020367;
	public static final int resId16909160 = 0x1020368;
	public static final int resId16909161 = 0x1020369;
	public static final int resId16909162 = 0x102036a;
	public static final int resId16909164 = 0x102036c;
	public static final int resId16909165 = 0x102036d;
	public static final int resId16909166 = 0x102036e;
	public static final int resId16909169 = 0x1020371;
	public static final int resId16909170 = 0x1020372;
	public static final int resId16909171 = 0x1020373;
	public static final int resId16909172 = 0x1020374;
	public static final int resId16909173 = 0x1020375;
	public static final int resId16909174 = 0x1020376;
	public static final int resId16909175 = 0x1020377;
	public static final int resId16909176 = 0x1020378;
	public static final int resId16909177 = 0x1020379;
	public static final int resId16909178 = 0x102037a;
	public static final int resId16909179 = 0x102037b;
	public static final int resId16909180 = 0x102037c;
	public static final int resId16909181 = 0x102037d;
	public static final int resId16909182 = 0x102037e;
	public static final int resId16909183 = 0x102037f;
	public static final int resId16909184 = 0x1020380;
	public static final int resId16909185 = 0x1020381;
	public static final int resId16909186 = 0x1020382;
	public static final int resId16909187 = 0x1020383;
	public static final int resId16909188 = 0x1020384;
	public static final int resId16909189 = 0x1020385;
	public static final int resId16909191 = 0x1020387;
	public static final int resId16909192 = 0x1020388;
	public static final int resId16909194 = 0x102038a;
	public static final int resId16909195 = 0x102038b;
	public static final int resId16909197 = 0x102038d;
	public static final int resId16909198 = 0x102038e;
	/**
	 * From 0x392 to 0x39e the entries step by two, so each odd entry in that span, such as 0x393
	 * (16909203), has no field; the steps then alternate three and two up to 0x3a8.
	 */
	public static final int resId16909202 = 0x1020392;
	public static final int resId16909204 = 0x1020394;
	public static final int resId16909206 = 0x1020396;
	public static final int resId16909208 = 0x1020398;
	public static final int resId16909210 = 0x102039a;
	public static final int resId16909212 = 0x102039c;
	public static final int resId16909214 = 0x102039e;
	public static final int resId16909217 = 0x10203a1;
	public static final int resId16909219 = 0x10203a3;
	public static final int resId16909222 = 0x10203a6;
	public static final int resId16909224 = 0x10203a8;
	/**
	 * The last long run starts at 0x3ad, after four missing entries from 0x3a9 to 0x3ac, and goes
	 * unbroken to 0x3c2.
	 */
	public static final int resId16909229 = 0x10203ad;
	public static final int resId16909230 = 0x10203ae;
	public static final int resId16909231 = 0x10203af;
	public static final int resId16909232 = 0x10203b0;
	public static final int resId16909233 = 0x10203b1;
	public static final int resId16909234 = 0x10203b2;
	public static final int resId16909235 = 0x10203b3;
	public static final int resId16909236 = 0x10203b4;
	public static final int resId16909237 = 0x10203b5;
	public static final int resId16909238 = 0x10203b6;
	public static final int resId16909239 = 0x10203b7;
	public static final int resId16909240 = 0x10203b8;
	public static final int resId16909241 = 0x10203b9;
	public static final int resId16909242 = 0x10203ba;
	public static final int resId16909243 = 0x10203bb;
	public static final int resId16909244 = 0x10203bc;
	public static final int resId16909245 = 0x10203bd;
	public static final int resId16909246 = 0x10203be;
	public static final int resId16909247 = 0x10203bf;
	public static final int resId16909248 = 0x10203c0;
	public static final int resId16909249 = 0x10203c1;
	public static final int resId16909250 = 0x10203c2;
	public static final int resId16909252 = 0x10203c4;
	public static final int resId16909253 = 0x10203c5;
	public static final int resId16909254 = 0x10203c6;
	/**
	 * Entries 0x3c7 and 0x3c8 are missing after 0x3c6; further on, 0x3cd to 0x3cf and 0x3d5 to
	 * 0x3d7 are skipped in the same way.
	 */
	public static final int resId16909257 = 0x10203c9;
	public static final int resId16909258 = 0x10203ca;
	public static final int resId16909259 = 0x10203cb;
	public static final int resId16909260 = 0x10203cc;
	public static final int resId16909264 = 0x10203d0;
	public static final int resId16909265 = 0x10203d1;
	public static final int resId16909266 = 0x10203d2;
	public static final int resId16909267 = 0x10203d3;
	public static final int resId16909268 = 0x10203d4;
	public static final int resId16909272 = 0x10203d8;
	public static final int resId16909273 = 0x10203d9;
	public static final int resId16909274 = 0x10203da;
	public static final int resId16909275 = 0x10203db;
	public static final int resId16909276 = 0x10203dc;
	/**
	 * Highest id in this class: entry 0x3dd is 768 plus 208 plus 13, that is 989, and 16908288
	 * plus 989 gives 16909277. A new constant placed after this one keeps the rising order only if
	 * its entry is above 0x3dd.
	 */
	public static final int resId16909277 = 0x10203dd;
}
