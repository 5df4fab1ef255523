/*
 * Builds theme data as a SparseArray from one of three sources: the host app's own XML resources,
 * an unpacked theme directory, or a theme.cmt asset unzipped into a cache directory. Slot 1 holds
 * icons, slot 2 the launcher config map, slot 3 the theme directory path, and slot 5 the model
 * parsed by ThemeXMLParser. For the asset path the expected order is getThemeCacheFile, then
 * loadThemeFromAssets, which unpacks and hands over to loadThemeFromDirectory. For resources,
 * readStyleableFields must run first, because the parsers look up attribute indices by styleable
 * field name. The getTheme* accessors turn raw config entries into floats, booleans, strings, ints
 * and bitmaps.
 */
package com.welrovan.theme.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.SparseArray;

import com.welrovan.theme.core.ThemeCallback;
import com.welrovan.theme.core.common.util.io.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import theme_engine.ThemeXMLParser;
import theme_engine.model.common.ModelThemeParser;
import theme_engine.model.theme3d.Theme3dArgs;

public class ThemeLoader {

    public static final String LAUNCHER_THEME_CONFIG_FILE = "launcher_theme_config";
    public static final String APP_THEME_ICONS_FILE = "app_theme_icons";
    public static final String CMT_DIR_NAME = "cmt";
    public static final String THEME_CONFIG_UTIL_TAG = "ThemeConfigUtil";
    public static final String CMT_PREFIX = "CMT_";
    public static final String THEME_INFO_FILE = "theme_info";
    public static final String THEME_FILE_NAME = "theme.cmt";
    private static final String TAG_THEME_INFO = "ThemeInfo";
    private static final String THEME_CONFIGS_KEY = "themeConfigs";
    private static final String THEME_ICONS_KEY = "themeIcons";
    private static final String THEME_CONFIGS_TAG = "ThemeConfigs";
    private static final String ICONS_TAG = "icons";
    /**
     * These keys are styleable field names; their int values come from the map built by
     * readStyleableFields and are read through getThemeInt as TypedArray indices.
     */
    private static final String THEME_CONFIGS_VALUE_KEY
            = "ThemeConfigs_config_value";
    private static final String THEME_CONFIGS_NAME_KEY
            = "ThemeConfigs_config_name";
    private static final String THEME_CONFIGS_DRAWABLE_KEY
            = "ThemeConfigs_config_drawable";
    private static final String THEME_ICONS_ICON_NAME_KEY
            = "Icons_icon_name";
    private static final String THEME_ICONS_ICON_KEY
            = "Icons_icon";
    private static final String THEME_ICONS_ICON_TYPE_KEY
            = "Icons_icon_type";
    private static final String THEME_ICONS_TAG = "Icons";
    private static final String THEME_CONFIGS_AUDIO_KEY = "config_audio";
    private static final String THEME_CONFIGS_DRAWABLE_KEY_BACKUP
            = "config_drawable";
    private static final String THEME_VERSION_NAME = "versionName";
    private static final String THEME_INFO_KEY = "themeInfo";
    private static final String SKINATTR_KEY = "skinattr";
    private static final String MODEL_KEY = "model";
    private static final String INFO_KEY = "info";
    private static final String SRC_KEY = "src";
    private static final String ICON_KEY = "icon";
    private static final String AUDIO_KEY = "audio";
    private static final String PREVIEW_KEY = "preview";
    private static final String NAME_KEY = "name";
    private static final String PIC_KEY = "pic";
    private static final String AUTHOR_KEY = "author";

    /**
     * Returns null instead of throwing when there is no context or the id is not positive; 0 is
     * never a valid resource id.
     */
    public static InputStream openRawResource2(Context context, int resId) {
        return context != null && resId > 0
                ? context.getResources().openRawResource(resId) : null;
    }

    /**
     * Builds a minimal theme whose only slot is 2, holding one wallpaper entry; a null path gives
     * null. The item is stored directly under "wallpaper", not inside a per-action map.
     */
    public static SparseArray buildWallpaperTheme(String filepath) {
        SparseArray data = null;
        if (filepath == null) {
            return data;
        }
        data = new SparseArray();
        HashMap<String, Object> configs = new HashMap<String, Object>();
        File themeDir = new File(filepath);
        Object wallpaperConfig;
        // Only the last path segment is tested, e.g. "/x/CMT_blue" matches. A matching directory
        // gets a file-based item, while any other path gets a raw-resource reference that
        // getRawImagePath resolves to res/raw/wallpaper_background.png.
        if (themeDir.getName().startsWith(CMT_PREFIX)) {
            wallpaperConfig = new ThemeConfigItem(filepath, "wallpaper",
                    "wallpaper/wallpaper_background.jpg");
        } else {
            wallpaperConfig = new ThemeDrawableItem("wallpaper",
                    "@raw/wallpaper_background");
        }
        configs.put("wallpaper", wallpaperConfig);
        data.put(2, configs); // launcher configs
        return data;
    }

    public static SparseArray loadThemeData(Context context) {
        if (context == null) {
            return null;
        }

        // Must come before both parsers, since each resolves attribute indices through this
        // name-to-value map.
        HashMap styles = readStyleableFields(context);
        final SparseArray data = new SparseArray();
        final SparseArray icons = loadThemeIconsFromApp(context, styles);
        // Empty results are not stored, so an absent slot means nothing was found; with no icons
        // and no configs an empty SparseArray is returned, not null.
        if (icons != null && icons.size() > 0) {
            data.put(1, icons); // icons
        }
        final HashMap configs = loadLauncherThemeConfig(context, styles);
        if (configs != null && configs.size() > 0) {
            data.put(2, configs); // launcher configs
        }
        return data;
    }

    /**
     * Reads the XML from res/xml/ under the directory, unlike loadThemeFromDirectory, which reads
     * from the theme/ subfolder.
     */
    public static SparseArray loadThemeFromDir(String themeDir) {
        if (themeDir == null) {
            return null;
        }

        SparseArray data = new SparseArray();
        final SparseArray iconData = parseThemeIconsFile(themeDir + "/res/xml/"
                + "app_theme_icons.xml");// 解析顶级目录下面的xml
        if (iconData != null && iconData.size() > 0) {
            data.put(1, iconData); // icons
        }
        final HashMap confData = parseLauncherConfigFile(themeDir + "/res/xml/"
                + "launcher_theme_config.xml");
        if (confData != null && confData.size() > 0) {
            data.put(2, confData); // launcher configs
        }
        return data;
    }

    /**
     * Loads the R$styleable class of the named package through the context's class loader and maps
     * each public field name to its value: Integer indices for single attributes, int[] for
     * attribute arrays.
     */
    public static HashMap readStyleableFields(Context context) {
        HashMap map = new HashMap();
        Class clazz;
        try {
            clazz = context.getClassLoader().loadClass(
                    "com.telbenex.launcher.theme.base.R$styleable");

            Field[] ff = clazz.getFields();
            for (Field f : ff) {
                String name = f.getName();
                Object value = f.get(null);
                map.put(name, value);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Unpacks theme.cmt from assets into the cache directory on first use, then loads from there.
     * An existing cache directory is used as is, without re-checking its contents; a failed unpack
     * removes the directory, so the next call unpacks again. Returns null when the asset is
     * missing or when verification or unpacking fails.
     */
    public static SparseArray loadThemeFromAssets(Context context,
                                                  File themeCacheDir, ThemeCallback cb) {
        InputStream checker = null;
        try {
            // Opening the asset both checks that it exists and supplies the stream that is passed
            // to ChecksumUtil.verify.
            checker = context.getAssets().open(THEME_FILE_NAME);
        } catch (IOException e) {
            return null;
        }

        boolean unPackRes = false;
        if (!themeCacheDir.exists()) {
            String dest = themeCacheDir.getAbsolutePath() + "/"
                    + THEME_FILE_NAME;
            // The stream, the destination path and two fixed digests go to ChecksumUtil.verify;
            // only when it returns true is the archive at dest unzipped, otherwise unPackRes stays
            // false and null is returned.
            if (ChecksumUtil.verify(checker, dest,
                    "202CB962AC59075B964B07152D234B70",
                    "D1D99CA9B7EC0708C83ECCA4B635DBF1")) {
                unPackRes = unzipTheme(dest, themeCacheDir.getAbsolutePath());
                // The archive copy is removed after unpacking, whether or not the unpack
                // succeeded; only the extracted tree is kept.
                new File(dest).delete();
                if (!unPackRes) {
                    FileUtil.deleteRecursively(themeCacheDir);
                }
            }
        } else {
            try {
                // In this branch the stream is not handed to the checksum step, so it is closed
                // here before the cached directory is reused.
                checker.close();
            } catch (IOException e) {
            }
            unPackRes = true;
        }

        SparseArray theme = null;
        if (unPackRes) {
            theme = loadThemeFromDirectory(themeCacheDir, cb);
        }
        return theme;
    }

    public static SparseArray loadThemeFromDirectory(File themeDir,
                                                     ThemeCallback cb) {
        SparseArray theme = null;
        // A missing path or a regular file yields null rather than an empty array.
        if (themeDir != null && themeDir.exists() && themeDir.isDirectory()) {
            theme = new SparseArray();

            final String themePath = themeDir.getAbsolutePath();

            // Icons come from theme/app_theme_icons.xml and configs from
            // theme/launcher_theme_config.xml under the directory.
            final SparseArray icons = parseThemeIconsInDir(themePath);
            if (icons != null && icons.size() > 0) {
                theme.put(1, icons); // icons
            }
            final HashMap configs = loadLauncherConfigFromDir(themePath);
            if (configs != null && configs.size() > 0) {
                theme.put(2, configs); // launcher configs
            }

            if(cb != null) {

                // The same directory is parsed twice with separate ThemeXMLParser instances: once
                // with Theme3dArgs, giving the callback's model, and once with ModelThemeParser,
                // whose result is stored in slot 5.
                cb.setModel(new ThemeXMLParser(
                        cb.getScriptEngine(),
                        new Theme3dArgs()).loadTheme(themePath, null));

                theme.put(
                        5,
                        new ThemeXMLParser(cb.getScriptEngine(),
                                new ModelThemeParser()).
                                loadTheme(themePath, null));
            }
            // The path is added at slot 3 only when at least one earlier slot was filled.
            if (theme.size() > 0) {
                theme.put(3, themePath); // theme directory path
            }
        }
        return theme;
    }

    /**
     * Accepts a Float, or parses the item's value or drawable string, e.g. value "0.75" gives
     * 0.75f. A non-numeric string throws NumberFormatException, and a null string throws
     * NullPointerException.
     */
    public static float getThemeFloat(Object config) {
        float r;
        if (config instanceof Float) {
            r = (Float) config;
        } else if (config instanceof ThemeConfigItem) {
            r = Float.parseFloat(((ThemeConfigItem) config).value);
        } else if (config instanceof ThemeDrawableItem) {
            r = Float.parseFloat(((ThemeDrawableItem) config).drawable);
        } else {

            // Any other type, including null, throws a checked Exception that is not declared;
            // throw is written before the call so the compiler sees the branch end.
            throw sneakyThrow(new Exception("can not getThemeFloat from:" + config));
        }

        return r;
    }

    public static int getXmlResourceId(Resources resources,
                                       String packageName, String resName) {
        return resources.getIdentifier(resName, "xml", packageName);
    }

    /**
     * Only the exact lowercase strings "true" and "false" are accepted, so "True" or " true"
     * throws just like an unsupported type.
     */
    public static boolean getThemeBoolean(Object config) {
        boolean r;
        if (config instanceof Boolean) {
            r = (Boolean) config;
        } else if (config instanceof ThemeConfigItem) {
            if ("false".equals(((ThemeConfigItem) config).value)) {
                r = false;
            } else if ("true".equals(((ThemeConfigItem) config).value)) {
                r = true;
            } else {
                throw sneakyThrow(new Exception("can not getThemeBoolean from:" + config));
            }
        } else if (config instanceof ThemeDrawableItem) {
            if ("false".equals(((ThemeDrawableItem) config).drawable)) {
                r = false;
            } else if ("true".equals(((ThemeDrawableItem) config).drawable)) {
                r = true;
            } else {
                throw sneakyThrow(new Exception("can not getThemeBoolean from:" + config));
            }
        } else {
            throw sneakyThrow(new Exception("can not getThemeBoolean from:" + config));
        }

        return r;
    }

    /**
     * A matching item returns its string as it is, which may be null; a null config matches no
     * instanceof test and throws.
     */
    public static String getThemeString(Object config) {
        final String r;
        if (config instanceof String) {
            r = (String) config;
        } else if (config instanceof ThemeConfigItem) {
            r = ((ThemeConfigItem) config).value;
        } else if (config instanceof ThemeDrawableItem) {
            r = ((ThemeDrawableItem) config).drawable;
        } else {
            throw sneakyThrow(new Exception("can not getThemeString from:" + config));
        }

        return r;
    }

    /**
     * Returns -1 when the map is null or the key is missing or not an Integer; callers pass the
     * result straight on as a TypedArray index.
     */
    public static int getThemeInt(HashMap configs, String key) {
        int resId = -1;
        if (configs != null) {
            final Object idObj = configs.get(key);
            if (idObj instanceof Integer) {
                resId = (Integer) idObj;
            }
        }
        return resId;
    }

    /**
     * Returns the stored int[] without copying it, or null when the entry is missing or of another
     * type.
     */
    public static int[] getThemeIntArray(HashMap configs, String key) {
        int[] arrayIds = null;
        if (configs != null) {
            final Object obj = configs.get(key);
            if (obj instanceof int[]) {
                arrayIds = (int[]) obj;
            }
        }
        return arrayIds;
    }

    /**
     * Catches every Throwable from decoding, including out-of-memory errors, and returns null in
     * that case, the same as for a null context or non-positive id.
     */
    public static Bitmap decodeBitmapResource(Context context, int resId) {
        Bitmap b = null;
        if (context != null && resId > 0) {
            try {
                b = BitmapFactory.decodeResource(context.getResources(),
                        resId);
            } catch (Throwable t) {
            }
        }

        return b;
    }

    public static Bitmap loadBitmapFromDrawable(Context context,
                                                ThemeDrawableItem cd, int sampleSize, String themePath) {
        return ThemeBitmapUtil.decodeBitmap(
                context,
                themePath + File.separator
                        + cd.getDrawableImagePath(), sampleSize);
    }

    public static Bitmap loadBitmapFromConfig(Context context,
                                              ThemeConfigItem cd, int sampleSize) {
        return ThemeBitmapUtil.decodeBitmap(context, cd.getImagePath(),
                sampleSize);
    }

    public static Bitmap getThemeBitmap(Context context, String action,
                                        String propkey, int sampleSize, SparseArray theme) {
        Object config = getConfigObject(action, propkey, theme);

        Bitmap r = null;

        // Only ThemeConfigItem entries produce a bitmap; a ThemeDrawableItem or a missing entry
        // returns null.
        if (config instanceof ThemeConfigItem) {
            r = loadBitmapFromConfig(context, (ThemeConfigItem) config, sampleSize);
        }

        return r;
    }

    /**
     * Maps "themeIcons" to "Icons" and "themeConfigs" to "ThemeConfigs"; any other type, or null,
     * gives null.
     */
    public static String getIconsKeyForType(String type) {
        String groupKey = null;
        if (THEME_ICONS_KEY.equals(type)) {
            groupKey = THEME_ICONS_TAG;
        } else if (THEME_CONFIGS_KEY.equals(type)) {
            groupKey = THEME_CONFIGS_TAG;
        }
        return groupKey;
    }

    public static String getLiveImagePath(SparseArray theme,
                                          String name) {
        // Looks up the entry named by name under the "live_images" action in slot 2.
        return getConfigValue("live_images",
                name, theme);
    }

    public static Object getConfigObject(String action,
                                         String propkey, SparseArray theme) {
        return getThemeObjectAt(action, propkey, theme,
                2);
    }

    public static String getConfigValue(String action, String propkey,
                                        SparseArray theme) {
        // Any non-null entry must be a ThemeConfigItem; another type makes the cast throw
        // ClassCastException.
        final Object obj = getConfigObject(action, propkey, theme);
        String value = null;
        if (obj != null) {
            value = ((ThemeConfigItem) obj).getImagePath();
        }
        return value;
    }

    /**
     * Two-level lookup: theme[index] is a map from action to a map from property key to item.
     * theme must not be null, and a non-HashMap at either level gives null.
     */
    public static Object getThemeObjectAt(String action, String propkey,
                                          SparseArray theme, int index) {
        final Object configs = theme.get(index);

        if (configs instanceof HashMap) {
            final Object properties = ((HashMap) configs).get(action);
            if (properties instanceof HashMap) {
                return ((HashMap) properties).get(propkey);
            }
        }
        return null;
    }

    /**
     * The handler receives the theme directory so that icon paths in the XML can be resolved
     * against it.
     */
    public static SparseArray parseThemeIconsInDir(String themeDir) {
        final String themeXmlFile = themeDir
                + "/theme/"
                + APP_THEME_ICONS_FILE + ".xml";
        final ThemeFileParser parser = new ThemeFileParser();
        parser.setHandler(new IconsDirHandler(themeDir));
        return (SparseArray) parser.parse(themeXmlFile);
    }

    /**
     * Package-level forwarders to the private parse helpers below, for the handler and parser
     * classes in this package.
     */
    static ThemeResource getThemeAssetResource(HashMap styleIds,
                                               TypedArray typedArray) {
        return parseIconDrawable(styleIds, typedArray);
    }

    static ThemeDrawableItem getConfigDrawableItem(String resPrefix,
                                                   XmlPullParser parser) {
        return parseConfigItemDrawable(resPrefix, parser);
    }

    static ThemeConfigItem getIconItem(String themeDir, String resPrefix,
                                       XmlPullParser parser) {
        return parseIconItem(themeDir, resPrefix, parser);
    }

    static ThemeResource getConfigResource(HashMap styleIds,
                                           TypedArray typed) {
        return parseConfigDrawable(styleIds, typed);
    }

    static ThemeDrawableItem getIconResItem(String resPrefix,
                                            XmlPullParser parser) {
        return parseIconResItem(resPrefix, parser);
    }

    /**
     * Null for a null path, a missing file, or a failed open; the caller owns and must close the
     * returned stream.
     */
    public static InputStream openFileInputStream(String filePath) {
        InputStream is;
        if (filePath != null && (new File(filePath)).exists()) {
            try {
                is = new FileInputStream(new File(filePath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
        return is;
    }

    /**
     * The name joins the package and version code, e.g. "com.x" at version 12 gives cmt/com.x12.
     * The directory is not created here; loadThemeFromAssets treats its absence as "needs
     * unpacking".
     */
    public static File getThemeCacheFile(File cacheDir, Context app) {
        final String packageName = app.getPackageName();
        final File themeCacheDir = new File(cacheDir, CMT_DIR_NAME + "/"
                + packageName + getAppVersionCode(app));
        // A missing directory means a new version, so entries in cmt that ThemeFileFilter accepts
        // for this package are removed first, keeping stale unpacks from piling up.
        if (!themeCacheDir.exists()) {
            clearDirectory(new File(cacheDir, CMT_DIR_NAME), packageName);
        }
        return themeCacheDir;
    }

    public static void clearDirectory(File path, String packName) {
        final File[] lists = path.listFiles(new ThemeFileFilter(packName));
        if (lists != null) {
            for (File f : lists) {
                if (f != null) {
                    if (f.isDirectory()) {
                        FileUtil.deleteRecursively(f);
                    } else {
                        f.delete();
                    }
                }
            }
        }
    }

    /**
     * Falls back to 0 when the package cannot be found, which still gives a usable cache name.
     */
    private static int getAppVersionCode(Context context) {
        int versionCode = 0;
        final PackageManager pm = context.getPackageManager();
        try {
            final PackageInfo packageInfo = pm.getPackageInfo(
                    context.getPackageName(), 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }
        return versionCode;
    }

    /**
     * Extracts every entry under targetPath and returns true only if the whole archive was
     * processed without an exception; existing files are overwritten.
     */
    public static boolean unzipTheme(String themeFile, String targetPath) {
        boolean rst = false;
        ZipFile zipFile = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            File targetDir = prepareDirectory(targetPath);

            String saveToPath = targetDir.getAbsolutePath() + File.separator;

            zipFile = new ZipFile(themeFile);
            Enumeration enumeration = zipFile.entries();
            ZipEntry zipEntry = null;
            byte[] buffer = new byte[1024];
            while (enumeration.hasMoreElements()) {
                zipEntry = (ZipEntry) enumeration.nextElement();
                File entryTarget = new File(saveToPath + zipEntry.getName());
                // An entry whose canonical path leaves the target, e.g. "../x", is skipped instead
                // of written.
                if (!isInsideDirectory(targetDir, entryTarget)) {
                    continue;
                }
                if (zipEntry.isDirectory()) {
                    entryTarget.mkdirs();
                } else {
                    // The name is checked again after createNestedFile, because re-decoding the
                    // segments can produce a path that differs from the one checked above.
                    File file = createNestedFile(saveToPath, zipEntry.getName());
                    if (!isInsideDirectory(targetDir, file)) {
                        continue;
                    }
                    os = new BufferedOutputStream(
                            new FileOutputStream(file));
                    is = new BufferedInputStream(
                            zipFile.getInputStream(zipEntry));
                    int readLen = 0;
                    while ((readLen = is.read(buffer, 0, 1024)) != -1) {
                        os.write(buffer, 0, readLen);
                    }
                    is.close();
                    os.close();
                }
            }
            try {
                zipFile.close();
            } catch (Exception e) {
            }
            rst = true;
        } catch (Exception e) {
            rst = false;
            // On failure, closes whichever of the entry streams and the archive are still open;
            // close errors are ignored.
            for (Closeable c : new Closeable[] {is, os, zipFile}) {
                try {
                    if (c != null) {
                        c.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }
        return rst;
    }

    /**
     * The separator is appended so that a sibling like "/cache/cmt/ab/x" is not accepted as inside
     * "/cache/cmt/a".
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    private static File prepareDirectory(String themeDirPath) {
        final File dir = new File(themeDirPath);
        // A regular file sitting at the path is deleted; a missing directory is created along with
        // its parents.
        if (dir.isFile()) {
            dir.delete();
        } else if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * All segments but the last become directories, created if needed; the last is the file name,
     * e.g. "res/xml/a.xml" gives dir/res/xml/a.xml.
     */
    private static File createNestedFile(String dir, String thLongName) {
        // 是否有目录
        String[] dirs = thLongName.split("/");
        File result = new File(dir);
        if (dirs.length >= 1) {
            for (int j = 0; j < dirs.length - 1; j++) {
                String thPath = dirs[j];
                try {
                    // Reinterprets the segment's ISO-8859-1 bytes as GB2312 so that names stored
                    // in that charset come out readable; if either charset is unsupported the
                    // segment is left unchanged.
                    thPath = new String(thPath.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e1) {
                }
                result = new File(result, thPath);
            }
            if (!result.exists())
                result.mkdirs();
            String thName = dirs[dirs.length - 1];
            try {
                thName = new String(thName.getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e1) {
            }
            result = new File(result, thName);
        }
        return result;
    }

    static String getThemeKeyFromParser(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        return nextStartTagName(parser);
    }

    public static SparseArray parseThemeIconsFile(String filePath) {
        final ThemeFileParser parser = new ThemeFileParser();
        parser.setHandler(new IconsFileHandler());
        return (SparseArray) parser.parse(filePath);
    }

    /**
     * Both a non-empty icon name and a positive drawable id are required; getResourceId defaults
     * to 0, so a missing drawable attribute yields null.
     */
    private static ThemeResource parseIconDrawable(HashMap styleIds,
                                                   TypedArray typedArray) {
        ThemeResource rst = null;
        String name = null;
        int iconNameIdx = ThemeLoader.getThemeInt(styleIds,
                THEME_ICONS_ICON_NAME_KEY);
        try {
            name = typedArray.getString(iconNameIdx);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        int drawableId = typedArray.getResourceId(
                ThemeLoader.getThemeInt(styleIds,
                        THEME_ICONS_ICON_KEY), 0);

        if (!TextUtils.isEmpty(name) && drawableId > 0) {
            rst = new ThemeResource(name, drawableId);
        }

        return rst;
    }

    /**
     * Either attribute may be absent, in which case null is passed into the item.
     */
    private static ThemeConfigItem parseIconItem(String themeDir,
                                                 String resPrefix, XmlPullParser parser) {
        String iconName = parser.getAttributeValue(resPrefix, "icon_name");
        String icon = parser.getAttributeValue(resPrefix, "icon");
        return new ThemeConfigItem(themeDir, iconName, icon);
    }

    private static ThemeDrawableItem parseIconResItem(String resPrefix,
                                                      XmlPullParser parser) {
        final String name = parser.getAttributeValue(resPrefix, "icon_name");
        final String resValue = parser.getAttributeValue(resPrefix, "icon");
        return new ThemeDrawableItem(name, resValue);
    }

    /**
     * Skips text, comments and end tags up to the next start tag, and throws if the document ends
     * first.
     */
    private static String nextStartTagName(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        return parser.getName();
    }

    public static HashMap parseLauncherConfigFile(String launcherXmlPath) {
        final LauncherConfigParser parser = new LauncherConfigParser();
        parser.setHandler(new LauncherConfigHandler());
        return parser.parse(launcherXmlPath);
    }

    /**
     * The handler receives the theme directory so that config resources can be resolved against
     * it.
     */
    public static HashMap loadLauncherConfigFromDir(String themeDir) {
        final String filePath = themeDir + "/theme/"
                + LAUNCHER_THEME_CONFIG_FILE + ".xml";
        final LauncherConfigParser parser = new LauncherConfigParser();
        parser.setHandler(new LauncherDirHandler(themeDir));
        return parser.parse(filePath);
    }

    public static HashMap loadLauncherThemeConfig(Context context,
                                                  HashMap styleables) {
        if (context == null) {
            return null;
        }
        // The package name serves both as the attribute namespace and as the package searched for
        // the XML resource.
        String resPrefix = context.getPackageName();
        final ThemeConfigParser themeConfigParser = new ThemeConfigParser(
                styleables);
        return (HashMap) themeConfigParser.parseResource(context,
                resPrefix, LAUNCHER_THEME_CONFIG_FILE, styleables);
    }

    public static SparseArray loadThemeIconsFromApp(Context context,
                                                    HashMap styleables) {
        if (context == null) {
            return null;
        }
        String resPrefix = context.getPackageName();
        final ThemeIconParser iconParser = new ThemeIconParser(styleables);
        return (SparseArray) iconParser.parseResource(context, resPrefix,
                APP_THEME_ICONS_FILE, styleables);
    }

    private static ThemeDrawableItem parseConfigItemDrawable(String resPrefix,
                                                             XmlPullParser parser) {
        ThemeDrawableItem cd;
        String name = parser.getAttributeValue(resPrefix,
                "config_name");
        // The config_name attribute must be present, since a null name makes equals throw;
        // "single_bg" takes its value from config_value, while every other name uses
        // config_drawable.
        if (name.equals("single_bg")) {
            cd = new ThemeDrawableItem(name,
                    parser.getAttributeValue(resPrefix, "config_value"));
        } else {
            cd = new ThemeDrawableItem(name,
                    parser.getAttributeValue(resPrefix, "config_drawable"));
        }

        return cd;
    }

    private static ThemeResource parseConfigDrawable(HashMap styleIds,
                                                     TypedArray typed) {
        ThemeResource cd = null;
        String name = null;
        try {
            name = typed.getString(ThemeLoader.getThemeInt(
                    styleIds,
                    THEME_CONFIGS_NAME_KEY));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        int drawableId = typed.getResourceId(
                ThemeLoader.getThemeInt(styleIds,
                        THEME_CONFIGS_DRAWABLE_KEY), 0);
        // Returns null unless both a non-empty name and a positive drawable id were found, as in
        // parseIconDrawable.
        if (TextUtils.isEmpty(name) || drawableId <= 0)
            return cd;
        cd = new ThemeResource(name, drawableId);
        return cd;
    }

    static ThemeConfigItem parseNamedConfigItem(String themeDir,
                                                String namedResKey, String resPrefix, XmlPullParser parser) {
        ThemeConfigItem ret = null;
        String configName = parser.getAttributeValue(resPrefix, "config_name");
        String namedRes = parser.getAttributeValue(resPrefix,
                namedResKey);
        // Prefers the attribute named by namedResKey, e.g. "config_audio", and falls back to
        // config_value when it is absent; both branches build the same item.
        if (namedRes == null) {
            namedRes = parser.getAttributeValue(resPrefix, "config_value");
            ret = new ThemeConfigItem(themeDir, configName, namedRes);
        } else {
            ret = new ThemeConfigItem(themeDir, configName, namedRes);
        }
        return ret;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so the checked exception passes
        // without a throws clause, and the method never returns.
        throw (T) thrown;
    }
}
