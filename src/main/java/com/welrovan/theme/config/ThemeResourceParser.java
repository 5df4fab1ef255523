package com.welrovan.theme.config;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads a res/xml theme file of the app: each element below the root is read through the
 * styleable group of its type and handed to onItem.
 */
public abstract class ThemeResourceParser {

    protected final HashMap styleables;
    private final String type;

    protected ThemeResourceParser(HashMap styleables, String type) {
        this.styleables = styleables;
        this.type = type;
    }

    protected abstract void onItem(String tag, TypedArray typedArray);

    protected abstract Object getResult();

    /**
     * Returns null when the file is not among the resources or cannot be read.
     */
    public Object parseResource(Context context, String resPrefix, String fileName,
                                HashMap styleables) {
        Resources res = context.getResources();
        int id = ThemeLoader.getXmlResourceId(res, resPrefix, fileName);
        int[] attrs = ThemeLoader.getThemeIntArray(styleables,
                ThemeLoader.getIconsKeyForType(type));
        if (id == 0 || attrs == null) {
            return null;
        }
        XmlResourceParser xrp = res.getXml(id);
        try {
            int event;
            while ((event = xrp.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && xrp.getDepth() > 1) {
                    TypedArray ta = res.obtainAttributes(Xml.asAttributeSet(xrp), attrs);
                    onItem(xrp.getName(), ta);
                    ta.recycle();
                }
            }
            return getResult();
        } catch (Exception e) {
            return null;
        } finally {
            xrp.close();
        }
    }
}
