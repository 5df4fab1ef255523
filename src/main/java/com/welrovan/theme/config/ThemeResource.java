package com.welrovan.theme.config;

/**
 * A theme entry found in the app's own resources: a name and the drawable id it stands for.
 */
public class ThemeResource {

    public String name;
    public int resId;

    public ThemeResource() {
    }

    public ThemeResource(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }
}
