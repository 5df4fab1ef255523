/*
 * Holds a product identifier, kept as a string so its leading zeros survive, and a false flag.
 */
package com.telbenex.base.theme;

public class ThemeConfig {
    public final static String PRODUCT_ID = "0024025";
    public final static boolean FLAG_OFF = false;
}
