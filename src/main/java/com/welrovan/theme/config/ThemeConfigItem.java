package com.welrovan.theme.config;

import java.io.File;

/**
 * A theme entry read from a theme directory: its value is a file path relative to that directory.
 */
public class ThemeConfigItem extends ThemeItem {

    public ThemeConfigItem(String themeDir, String name, String value) {
        super(name, value, themeDir);
    }

    /**
     * The value resolved against the theme directory; the value alone without a directory, null
     * without a value.
     */
    public String getImagePath() {
        if (value == null || getPath() == null) {
            return value;
        }
        return getPath() + File.separator + value;
    }
}
