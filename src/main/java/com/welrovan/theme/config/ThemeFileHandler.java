package com.welrovan.theme.config;

import org.xmlpull.v1.XmlPullParser;

/**
 * Receives each start tag of a theme file from ThemeFileParser and builds its result.
 */
public abstract class ThemeFileHandler {

    public abstract void onStartTag(String tag, XmlPullParser parser);

    public abstract Object getResult();
}
