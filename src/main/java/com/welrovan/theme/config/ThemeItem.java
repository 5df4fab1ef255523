/*
 * Mutable name/value/path holder for one theme setting; every field may stay null when the
 * no-argument constructor is used.
 */
package com.welrovan.theme.config;

public class ThemeItem {

    private String name;
    /**
     * Public as well as exposed through getValue and setValue, so writes through either route
     * change the same field.
     */
    public String value;
    private String path;
    
    public ThemeItem() {
    }
    
    public ThemeItem(String name, String value, String path) {
        super();
        this.name = name;
        this.value = value;
        this.path = path;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
