package com.welrovan.theme.config;

/**
 * Whether any scene script handles onTouchMove; touch moves are forwarded to scripts only then.
 */
public class ScriptTouchState {
    public static boolean touchMoveEnabled = false;
}
