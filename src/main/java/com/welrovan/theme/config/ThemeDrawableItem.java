/*
 * Theme config entry whose value is a resource reference string, plus helpers that map "@raw/" and
 * "@drawable/" references to PNG paths inside an unpacked theme.
 */
package com.welrovan.theme.config;

public class ThemeDrawableItem extends ThemeResource {

    public String drawable;
    
    public ThemeDrawableItem(String name, String drawable) {
        super();
        this.name = name;
        this.drawable = drawable;
    }
    
    public String getRawImagePath() {
        if (drawable != null && drawable.indexOf("@raw/") != -1) {
            return "res/" + drawable.substring(1) + ".png";
        }
        return null;
    }
    
    public String getDrawableImagePath() {
        if (drawable != null && drawable.indexOf("@drawable/") != -1) {
            return "res/drawable-xhdpi/" + drawable.substring("@drawable/".length())+".png";
        }
        return null;
    }
}
