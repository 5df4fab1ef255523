package com.welrovan.theme.config;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * Launcher configs of a theme directory: each element with a config_name becomes a
 * ThemeConfigItem (its config_audio, else config_drawable, else config_value), stored under the
 * element's tag name as action.
 */
public class LauncherDirHandler extends ThemeFileHandler {

    private final String themeDir;
    private final HashMap<String, HashMap<String, ThemeConfigItem>> configs
            = new HashMap<String, HashMap<String, ThemeConfigItem>>();

    public LauncherDirHandler(String themeDir) {
        this.themeDir = themeDir;
    }

    @Override
    public void onStartTag(String tag, XmlPullParser parser) {
        if (parser.getAttributeValue(null, "config_name") == null) {
            return;
        }
        String key = parser.getAttributeValue(null, "config_audio") != null
                ? "config_audio" : "config_drawable";
        ThemeConfigItem item = ThemeLoader.parseNamedConfigItem(themeDir, key, null, parser);
        HashMap<String, ThemeConfigItem> action = configs.get(tag);
        if (action == null) {
            action = new HashMap<String, ThemeConfigItem>();
            configs.put(tag, action);
        }
        action.put(item.getName(), item);
    }

    @Override
    public Object getResult() {
        return configs;
    }
}
