// Stand-in for an outside resources library's start-up hook: keeps the app's Resources.
package com.support.core.base.res;

import android.content.res.Resources;

public class ResourcesInitializer {
    private static Resources resources;

    public static void init(Resources res) {
        resources = res;
    }
}
