package com.welrovan.theme.config;

import android.util.SparseArray;

import org.xmlpull.v1.XmlPullParser;

/**
 * Icons of a res/xml file: each element with an icon_name becomes a ThemeDrawableItem
 * ("@drawable/x"), keyed by the icon name's hash.
 */
public class IconsFileHandler extends ThemeFileHandler {

    private final SparseArray<ThemeDrawableItem> icons = new SparseArray<ThemeDrawableItem>();

    @Override
    public void onStartTag(String tag, XmlPullParser parser) {
        if (parser.getAttributeValue(null, "icon_name") != null) {
            ThemeDrawableItem item = ThemeLoader.getIconResItem(null, parser);
            icons.put(item.name.hashCode(), item);
        }
    }

    @Override
    public Object getResult() {
        return icons;
    }
}
