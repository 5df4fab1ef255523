// Stand-in for an outside resources library's start-up hook: nothing here needs the Resources it is given.
package com.support.core.base.res;

import android.content.res.Resources;

public class ResourcesInitializer {
    public static void init(Resources res) {
    }
}
