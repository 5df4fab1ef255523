/*
 * Style element names shared as string constants for theme lookups.
 */
package com.welrovan.theme.config;

public interface ThemeStyleKeys {
    String BUTTON             = "button";
    String BACKGROUND         = "background";
    String BALLOON_BACKGROUND = "balloon_background";
}
