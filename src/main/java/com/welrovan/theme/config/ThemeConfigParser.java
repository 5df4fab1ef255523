/*
 * Builds the launcher config map from a res/xml file: ThemeResourceParser hands each element's
 * attributes to onItem, which files the resource under its tag, and getResult returns the map.
 */
package com.welrovan.theme.config;

import android.content.res.TypedArray;

import java.util.HashMap;

/**
 * The app's launcher configs: {action (the element's tag name): {config name: ThemeResource}}.
 */
public class ThemeConfigParser extends ThemeResourceParser {

    /**
     * Entries pile up across files, so a reused instance keeps earlier results.
     */
    private final HashMap<String, HashMap<String, ThemeResource>> configs
            = new HashMap<String, HashMap<String, ThemeResource>>();

    public ThemeConfigParser(HashMap styleables) {
        super(styleables, "themeConfigs");
    }

    @Override
    protected void onItem(String tag, TypedArray typedArray) {
        ThemeResource item = ThemeLoader.getConfigResource(styleables, typedArray);
        // Elements that getConfigResource turns into null are skipped.
        if (item == null) {
            return;
        }
        HashMap<String, ThemeResource> action = configs.get(tag);
        if (action == null) {
            action = new HashMap<String, ThemeResource>();
            configs.put(tag, action);
        }
        // A later item with the same name under the same tag replaces the earlier one.
        action.put(item.name, item);
    }

    @Override
    protected Object getResult() {
        return configs;
    }
}
