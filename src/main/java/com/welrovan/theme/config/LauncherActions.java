/*
 * String keys naming launcher menu actions, shared as constants by implementing classes or through
 * static references.
 */
package com.welrovan.theme.config;

public interface LauncherActions {
    String  ADD_WIDGET      = "add_widget";
    String  SYS_SETTING     = "sys_setting";
    String  DESKTOP_SETTING = "desktop_setting";
    String  FEEDBACK        = "feedback";
    String  SET_WALLPAPER   = "set_wallpaper";
    String  NEW_FOLDER      = "new_folder";
    String  SCORE           = "score";
}
