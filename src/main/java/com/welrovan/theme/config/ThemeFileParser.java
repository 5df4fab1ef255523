package com.welrovan.theme.config;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a theme XML file from disk and hands each start tag to its handler.
 */
public class ThemeFileParser {

    private ThemeFileHandler handler;

    public void setHandler(ThemeFileHandler handler) {
        this.handler = handler;
    }

    /**
     * Returns the handler's result, or null when the file is missing or is not well-formed XML.
     */
    public Object parse(String filePath) {
        InputStream is = ThemeLoader.openFileInputStream(filePath);
        if (is == null) {
            return null;
        }
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(is, "UTF-8");
            while (true) {
                handler.onStartTag(ThemeLoader.getThemeKeyFromParser(parser), parser);
            }
        } catch (XmlPullParserException e) {
            // getThemeKeyFromParser throws at the end of the document: that is the normal end.
            return isAtEnd(parser) ? handler.getResult() : null;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
    }

    private static boolean isAtEnd(XmlPullParser parser) {
        try {
            return parser.getEventType() == XmlPullParser.END_DOCUMENT;
        } catch (XmlPullParserException e) {
            return false;
        }
    }
}
