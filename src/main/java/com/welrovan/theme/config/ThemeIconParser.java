/*
 * Builds the icon table: each element read through the "themeIcons" styleable group becomes a
 * ThemeResource stored under its name's hash.
 */
package com.welrovan.theme.config;

import android.content.res.TypedArray;
import android.util.SparseArray;

import java.util.HashMap;

/**
 * The app's icons: name to drawable id, keyed by the name's hash.
 */
public class ThemeIconParser extends ThemeResourceParser {

    private final SparseArray<ThemeResource> icons = new SparseArray<ThemeResource>();

    public ThemeIconParser(HashMap styleables) {
        super(styleables, "themeIcons");
    }

    @Override
    protected void onItem(String tag, TypedArray typedArray) {
        ThemeResource item = ThemeLoader.getThemeAssetResource(styleables, typedArray);
        // Elements giving no resource are skipped; a later name with the same hash replaces the
        // earlier entry.
        if (item != null) {
            icons.put(item.name.hashCode(), item);
        }
    }

    @Override
    protected Object getResult() {
        return icons;
    }
}
