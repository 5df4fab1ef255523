/*
 * Checks that the ThemeManager singleton keeps the theme it loads from the app. A second load
 * returns the same SparseArray, getTheme and getModel expose it and its "root" model node, and
 * release sets both back to null.
 */
package com.telbenex.launcher.theme.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

    @Test
    public void loadsPackagedThemeAndReleasesIt() {
        Context app = RuntimeEnvironment.getApplication();
        SparseArray theme = ThemeManager.INSTANCE.load(app);
        assertSame(theme, ThemeManager.INSTANCE.load(app));
        assertSame(theme, ThemeManager.INSTANCE.getTheme());
        assertEquals("root", ThemeManager.INSTANCE.getModel().getName());
        ThemeManager.INSTANCE.release();
        assertNull(ThemeManager.INSTANCE.getTheme());
        assertNull(ThemeManager.INSTANCE.getModel());
    }
}
