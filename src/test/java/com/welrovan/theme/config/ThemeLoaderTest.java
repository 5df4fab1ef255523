/*
 * Tests ThemeLoader's ways of building a theme table: from the app's own resources, from a
 * packaged theme unpacked into a cache folder, from a plain directory, from an Android-style res
 * folder and from a wallpaper folder. It also tests the typed getters that read values back. The
 * table is a SparseArray in which the tests read key 1 as the icon items, key 3 as the theme's
 * root path, key 5 as a model node and key 2 as a HashMap. Files go under the "t" folder of the
 * app cache directory. Zip extraction and a failed checksum copy are checked for what they leave
 * on disk.
 */
package com.welrovan.theme.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.telbenex.launcher.theme.base.R;
import com.welrovan.theme.core.ThemeCallback;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import theme_engine.model.ModelNode;
import theme_engine.script.ScriptEngine;

@RunWith(RobolectricTestRunner.class)
public class ThemeLoaderTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final File tmp = new File(app.getCacheDir(), "t");

    private File write(String path, String text) throws IOException {
        File f = new File(tmp, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    /**
     * Height is fixed at 4 and only the width varies, so the width of a loaded bitmap tells which
     * file it came from.
     */
    private void png(String path, int w) throws IOException {
        File f = new File(tmp, path);
        f.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(w, 4, BufferedImage.TYPE_INT_RGB), "png", f);
    }

    @Test
    public void loadsAppResources() {
        SparseArray t = ThemeLoader.loadThemeData(app);
        // From the app's resources, the first icon maps a component name to the app's drawable.
        ThemeResource icon = (ThemeResource) ((SparseArray) t.get(1)).valueAt(0);
        assertEquals("com.android.browser/.Browser", icon.name);
        assertEquals(R.drawable.theme_icon_browser, icon.resId);
        ThemeResource button = (ThemeResource) ThemeLoader.getConfigObject("set_wallpaper", "button", t);
        assertEquals(R.drawable.theme_wallpaper_button, button.resId);

        // A context reporting a package that does not exist gives an empty table, not null.
        Context other = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "no.such.pkg";
            }
        };
        assertEquals(0, ThemeLoader.loadThemeData(other).size());
    }

    @Test
    public void loadsPackagedTheme() throws IOException {
        String pkg = app.getPackageName();
        // A folder named after the package plus "7" is deleted along with its parent by
        // getThemeCacheFile, while one named after the package plus ".other" is kept.
        File stale = new File(app.getCacheDir(), "cmt/" + pkg + "7/theme");
        File foreign = new File(app.getCacheDir(), "cmt/" + pkg + ".other");
        stale.mkdirs();
        foreign.mkdirs();
        File dir = ThemeLoader.getThemeCacheFile(app.getCacheDir(), app);
        assertFalse(stale.getParentFile().exists());
        assertTrue(foreign.exists());

        final ModelNode[] model = new ModelNode[1];
        final ScriptEngine engine = new ScriptEngine();
        ThemeCallback cb = new ThemeCallback() {
            public ScriptEngine getScriptEngine() {
                return engine;
            }

            public void setModel(ModelNode root) {
                model[0] = root;
            }
        };
        // Unpacks the theme into dir. Afterwards the theme archive file is gone, key 3 holds dir,
        // and frame1 maps to theme/live/1.png. The callback receives "root" while key 5 holds a
        // node named "launcher".
        SparseArray t = ThemeLoader.loadThemeFromAssets(app, dir, cb);
        assertTrue(dir.getName().startsWith(pkg));
        assertFalse(new File(dir, ThemeLoader.THEME_FILE_NAME).exists());
        assertEquals(dir.getAbsolutePath(), t.get(3));
        assertEquals(dir + "/theme/live/1.png", ThemeLoader.getLiveImagePath(t, "frame1"));
        assertEquals(1, ((SparseArray) t.get(1)).size());
        assertEquals("launcher", ((ModelNode) t.get(5)).getName());
        assertEquals("root", model[0].getName());

        // A second call reads the unpacked folder as it is.
        new File(dir, "theme/app_theme_icons.xml").delete();
        // The missing icons file leaves key 1 unset, showing the second call did not unpack again.
        assertNull(ThemeLoader.loadThemeFromAssets(app, dir, cb).get(1));

        // With system assets in place of the app's, the theme cannot be read from assets and the
        // load returns null.
        Context noAsset = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        assertNull(ThemeLoader.loadThemeFromAssets(noAsset, dir, cb));
    }

    @Test
    public void loadsDirectoriesAndReadsValues() throws IOException {
        // Relative paths in the XML are joined to the theme folder, so "i/a.png" becomes
        // tmp/i/a.png even though that file is never written.
        write("theme/app_theme_icons.xml", "<icons><icon icon_name=\"a/.A\" icon=\"i/a.png\"/></icons>");
        write("theme/launcher_theme_config.xml", "<ThemeConfigs>"
                + "<set_wallpaper config_name=\"button\" config_drawable=\"i/b.png\"/>"
                + "<desktop_setting config_name=\"sound\" config_audio=\"a/c.ogg\"/>"
                + "<launcher config_name=\"scale\" config_value=\"1.5\"/>"
                + "<launcher config_name=\"on\" config_value=\"true\"/></ThemeConfigs>");
        png("i/b.png", 8);
        SparseArray t = ThemeLoader.loadThemeFromDirectory(tmp, null);
        assertEquals(tmp.getAbsolutePath(), t.get(3));
        // Icons are keyed by the hashCode of their icon_name.
        ThemeConfigItem icon = (ThemeConfigItem) ((SparseArray) t.get(1)).get("a/.A".hashCode());
        assertEquals(tmp + "/i/a.png", icon.getImagePath());
        assertEquals(tmp + "/a/c.ogg", ThemeLoader.getConfigValue("desktop_setting", "sound", t));
        assertEquals(1.5f, ThemeLoader.getThemeFloat(ThemeLoader.getConfigObject("launcher", "scale", t)), 0);
        assertTrue(ThemeLoader.getThemeBoolean(ThemeLoader.getConfigObject("launcher", "on", t)));
        assertEquals("true", ThemeLoader.getThemeString(ThemeLoader.getConfigObject("launcher", "on", t)));
        // b.png is 8 pixels wide, and with 2 as the fourth argument it comes back 4 wide.
        assertEquals(4, ThemeLoader.getThemeBitmap(app, "set_wallpaper", "button", 2, t).getWidth());
        // A missing directory gives null, unlike the unknown package above, which gave an empty
        // table.
        assertNull(ThemeLoader.loadThemeFromDirectory(new File(tmp, "none"), null));
        // getThemeBoolean accepts "true" but throws on null and on "maybe". getThemeString throws
        // on null, and getThemeFloat throws NumberFormatException on a drawable reference.
        for (Object bad : new Object[] {null, new ThemeConfigItem(null, "x", "maybe")}) {
            try {
                ThemeLoader.getThemeBoolean(bad);
                fail();
            } catch (Exception expected) {
            }
        }
        try {
            ThemeLoader.getThemeString(null);
            fail();
        } catch (Exception expected) {
        }
        try {
            ThemeLoader.getThemeFloat(new ThemeDrawableItem("x", "@drawable/x"));
            fail();
        } catch (NumberFormatException expected) {
        }

        // Res layout: the XML sits under res/xml and "@drawable/a" resolves to
        // res/drawable-xhdpi/a.png, which is 6 wide and comes back 6 wide with 1.
        write("res/xml/app_theme_icons.xml", "<icons><icon icon_name=\"a/.A\" icon=\"@drawable/a\"/></icons>");
        write("res/xml/launcher_theme_config.xml", "<ThemeConfigs>"
                + "<launcher config_name=\"single_bg\" config_value=\"#ff000000\"/></ThemeConfigs>");
        png("res/drawable-xhdpi/a.png", 6);
        SparseArray res = ThemeLoader.loadThemeFromDir(tmp.getAbsolutePath());
        ThemeDrawableItem d = (ThemeDrawableItem) ((SparseArray) res.get(1)).valueAt(0);
        assertEquals(6, ThemeLoader.loadBitmapFromDrawable(app, d, 1, tmp.getAbsolutePath()).getWidth());
        assertEquals("#ff000000", ThemeLoader.getThemeString(ThemeLoader.getConfigObject("launcher", "single_bg", res)));

        // getThemeInt gives -1 for a name that holds an array, and getThemeIntArray gives null for
        // a name that holds an int.
        HashMap styles = ThemeLoader.readStyleableFields(app);
        assertEquals(R.styleable.Icons_icon, ThemeLoader.getThemeInt(styles, "Icons_icon"));
        assertEquals(-1, ThemeLoader.getThemeInt(styles, "Icons"));
        assertEquals(R.styleable.Icons, ThemeLoader.getThemeIntArray(styles, "Icons"));
        assertNull(ThemeLoader.getThemeIntArray(styles, "Icons_icon"));

        File cmt = new File(tmp, "CMT_x");
        png("CMT_x/wallpaper/wallpaper_background.jpg", 5);
        // buildWallpaperTheme reads wallpaper/wallpaper_background.jpg and keeps a "wallpaper"
        // item in the map at key 2. Its image, 5 wide, comes back 5 wide with 1.
        ThemeConfigItem wp = (ThemeConfigItem) ((HashMap) ThemeLoader.buildWallpaperTheme(cmt.getPath()).get(2)).get("wallpaper");
        assertEquals(5, ThemeLoader.loadBitmapFromConfig(app, wp, 1).getWidth());
    }

    @Test
    public void unzipsTheme() throws IOException {
        File zip = new File(tmp, "t.zip");
        // The zip stream cannot be opened until tmp exists, and tests may run in any order.
        tmp.mkdirs();
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip));
        // The second entry's name climbs above the target folder. Extraction still reports true,
        // writes the normal entry with its content, and never writes evil.txt into tmp.
        for (String name : new String[] {"a/b.txt", "../evil.txt"}) {
            zos.putNextEntry(new ZipEntry(name));
            zos.write(name.getBytes("UTF-8"));
        }
        zos.close();
        File out = new File(tmp, "out");
        assertTrue(ThemeLoader.unzipTheme(zip.getPath(), out.getPath()));
        assertEquals("a/b.txt", new String(Files.readAllBytes(new File(out, "a/b.txt").toPath()), "UTF-8"));
        assertFalse(new File(tmp, "evil.txt").exists());
        assertFalse(ThemeLoader.unzipTheme(write("bad.zip", "not a zip").getPath(), out.getPath()));
    }

    @Test
    public void failedCopyLeavesNoCacheFolder() {
        // Throws on the first read, so the copy fails before any data is written.
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException();
            }
        };
        File dest = new File(tmp, "cmt/p1/theme.cmt");
        // verify returns false, and the "cmt" folder that dest would sit under is not left behind.
        assertFalse(ChecksumUtil.verify(broken, dest.getPath(), null, null));
        assertFalse(new File(tmp, "cmt").exists());
    }
}
