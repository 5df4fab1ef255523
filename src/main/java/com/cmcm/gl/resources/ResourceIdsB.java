/*
 * Eight int compile-time constants whose values run without a gap from 17760256 to 17760263, each
 * field named after its own value.
 */
package com.cmcm.gl.resources;

public final class ResourceIdsB {

    public static final int resId17760258 = 17760258;
    public static final int resId17760262 = 17760262;
    public static final int resId17760256 = 17760256;
    public static final int resId17760260 = 17760260;
    public static final int resId17760259 = 17760259;
    public static final int resId17760257 = 17760257;
    public static final int resId17760261 = 17760261;
    public static final int resId17760263 = 17760263;

}
