package com.welrovan.theme.config;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * Launcher configs of a res/xml file: each element with a config_name becomes a
 * ThemeDrawableItem, stored under the element's tag name as action.
 */
public class LauncherConfigHandler extends ThemeFileHandler {

    private final HashMap<String, HashMap<String, ThemeDrawableItem>> configs
            = new HashMap<String, HashMap<String, ThemeDrawableItem>>();

    @Override
    public void onStartTag(String tag, XmlPullParser parser) {
        if (parser.getAttributeValue(null, "config_name") == null) {
            return;
        }
        ThemeDrawableItem item = ThemeLoader.getConfigDrawableItem(null, parser);
        HashMap<String, ThemeDrawableItem> action = configs.get(tag);
        if (action == null) {
            action = new HashMap<String, ThemeDrawableItem>();
            configs.put(tag, action);
        }
        action.put(item.name, item);
    }

    @Override
    public Object getResult() {
        return configs;
    }
}
