/*
 * Boolean switches for theme features plus a default-theme key string; FLAG_OFF_A, FLAG_ON_A and
 * FLAG_OFF_B are inlined compile-time constants, while FLAG_ON_B, FLAG_ON_C and FLAG_ON_D are read
 * at runtime.
 */
package com.telbenex.base.theme;

/**
 * 主题功能的开关全局变量
 */
public class ThemeDefaults {

    public static final boolean FLAG_OFF_A = false;

    public static final boolean FLAG_ON_A = true;

    public static final boolean FLAG_OFF_B = false;

    public static final boolean FLAG_ON_B;

    public static final String THEME_DEFAULT = "themedefault";

    
    public static final boolean FLAG_ON_C;

    
    public static final boolean FLAG_ON_D;

    // 在静态块中赋值，不作为编译期常量内联
    static {
        FLAG_ON_B = true;
        FLAG_ON_C = true;
        FLAG_ON_D = true;
    }
}
