package com.telbenex.base.util;

/**
 * The app's hidden strings pass through here. It decodes nothing and returns what it is given.
 */
public class StringDecoder {
    public static String decode(String text) {
        return text;
    }
}
