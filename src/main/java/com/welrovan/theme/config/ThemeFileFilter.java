package com.welrovan.theme.config;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the theme cache entries of a package: its name followed by a version code.
 */
public class ThemeFileFilter implements FileFilter {

    private final String packName;

    public ThemeFileFilter(String packName) {
        this.packName = packName;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName();
        return name.startsWith(packName)
                && name.substring(packName.length()).matches("[0-9]+");
    }
}
