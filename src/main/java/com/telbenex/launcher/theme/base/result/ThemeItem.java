package com.telbenex.launcher.theme.base.result;

import java.io.Serializable;

/**
 * One theme of the result list as the theme server describes it. The position is set when the
 * theme is laid out in a row.
 */
public class ThemeItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String id;
    private final String name;
    private final String coverUrl;
    private final String downloadUrl;
    private final String packageName;
    private int position;

    public ThemeItem(String id, String name, String coverUrl, String downloadUrl, String packageName) {
        this.id = id;
        this.name = name;
        this.coverUrl = coverUrl;
        this.downloadUrl = downloadUrl;
        this.packageName = packageName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
