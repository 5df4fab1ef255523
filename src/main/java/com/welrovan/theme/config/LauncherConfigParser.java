package com.welrovan.theme.config;

import java.util.HashMap;

/**
 * A ThemeFileParser for launcher config files, whose handlers build {action: {name: item}}.
 */
public class LauncherConfigParser extends ThemeFileParser {

    @Override
    public HashMap parse(String filePath) {
        return (HashMap) super.parse(filePath);
    }
}
