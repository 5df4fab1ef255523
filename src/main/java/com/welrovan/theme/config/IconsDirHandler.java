package com.welrovan.theme.config;

import android.util.SparseArray;

import org.xmlpull.v1.XmlPullParser;

/**
 * Icons of a theme directory: each element with an icon_name becomes a ThemeConfigItem whose
 * file lies in the directory, keyed by the icon name's hash.
 */
public class IconsDirHandler extends ThemeFileHandler {

    private final String themeDir;
    private final SparseArray<ThemeConfigItem> icons = new SparseArray<ThemeConfigItem>();

    public IconsDirHandler(String themeDir) {
        this.themeDir = themeDir;
    }

    @Override
    public void onStartTag(String tag, XmlPullParser parser) {
        if (parser.getAttributeValue(null, "icon_name") != null) {
            ThemeConfigItem item = ThemeLoader.getIconItem(themeDir, null, parser);
            icons.put(item.getName().hashCode(), item);
        }
    }

    @Override
    public Object getResult() {
        return icons;
    }
}
