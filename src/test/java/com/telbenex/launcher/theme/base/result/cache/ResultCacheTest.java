/*
 * Exercises ResultCache against an in-process theme server, reached through a Volley Network
 * lambda that counts every request it forwards in sent. Each manager is made through start, which
 * records it so tearDown can stop its request queue. setUp clears the static
 * BaseDataManager.memoryCache before any manager exists, and tearDown puts a new ImageMemoryCache
 * back. Callbacks are posted to the main looper, so await pumps the Robolectric main looper until
 * a Recorder has heard the expected number of calls. The tests cover paging and persistence, error
 * codes, theme detail, image loading, the file-backed disk cache and ThemeListRequest URLs.
 */
package com.telbenex.launcher.theme.base.result.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Pair;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.telbenex.launcher.cmbase.utils.ActivityHelper;
import com.telbenex.launcher.theme.base.result.ThemeItem;
import com.telbenex.launcher.theme.base.result.volley.request.ThemeListRequest;
import com.telbenex.launcher.theme.server.StandInThemeServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ResultCacheTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final StandInThemeServer server = new StandInThemeServer();
    /**
     * Only the setUp network increments this, so comparing it with the number of loads shows which
     * answers came from a cache rather than a new fetch.
     */
    private final AtomicInteger sent = new AtomicInteger();
    /**
     * Kept so tearDown can stop the request queue of each manager made through start, including
     * the offline and garbled ones some tests add.
     */
    private final List<ResultCache> started = new ArrayList<>();
    private ResultCache manager;

    /**
     * Records callbacks in arrival order. onResult keeps only the data object and onError only the
     * code, so tests compare sizes, identity and lists of codes.
     */
    static class Recorder implements DataCallback {
        final List<Object> results = new ArrayList<>();
        final List<Integer> errors = new ArrayList<>();

        @Override
        public void onResult(JSONObject obj, Object data) {
            results.add(data);
        }

        @Override
        public void onError(JSONObject obj, int code, Object extra) {
            errors.add(code);
        }
    }

    @Before
    public void setUp() {
        // The memory cache is a static shared by every manager, so it is reset here before this
        // test's manager is built.
        BaseDataManager.memoryCache = null;
        manager = start(r -> {
            sent.incrementAndGet();
            return server.performRequest(r);
        });
    }

    @After
    public void tearDown() {
        for (ResultCache m : started) {
            m.getRequestQueue().stop();
        }
        // Leaves the static set to a new ImageMemoryCache built on this test's manager instead of
        // leaving it null after the test.
        BaseDataManager.memoryCache = new ImageMemoryCache(manager, 10);
    }

    private ResultCache start(Network network) {
        ResultCache m = new ResultCache();
        // Each manager gets its own request queue over the given network, which lets one test run
        // an online manager and a failing one side by side.
        m.initRequestQueueWithCache(context, network);
        started.add(m);
        return m;
    }

    /** Runs the main looper until the recorder has heard calls times, then checks no more come. */
    private static void await(Recorder r, int calls) throws InterruptedException {
        // Polls at most 500 times with 10 ms sleeps, about 5 s in all, and idles the main looper
        // on each pass so posted callbacks run. It stops early once results plus errors reach
        // calls.
        for (int i = 0; i < 500 && r.results.size() + r.errors.size() < calls; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last sleep and idle after the target is reached let any extra callback arrive, so the
        // equality also catches a result or error delivered twice.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(calls, r.results.size() + r.errors.size());
    }

    private static List items(Object holder) {
        // Casts the callback data to DataHolder, so a callback that delivered another type fails
        // here with ClassCastException.
        return ((DataHolder) holder).getItems();
    }

    @Test
    public void loadsPagesByKeyAndReadsTheSavedListAfterARestart() throws Exception {
        Recorder hot = new Recorder();
        // LoadCache on a manager with nothing stored still fetches the first page. Its 21 items
        // match the count=21 that the first-page URL carries in themeListRequestsBuildTheirUrls.
        manager.loadData("DATA_HOT", hot, LoadType.LoadCache, null);
        await(hot, 1);
        assertEquals(21, items(hot.results.get(0)).size());

        // The second LoadCache is checked without await, so it must answer synchronously, and
        // assertSame proves it hands back the same DataHolder without a request.
        manager.loadData("DATA_HOT", hot, LoadType.LoadCache, null);
        assertSame(hot.results.get(0), hot.results.get(1));

        // LoadMore gives the callback only the new page: 3 items whose first id is 22. The held
        // holder moves to page 2 and grows from 21 to 21 + 3 = 24 items.
        manager.loadData("DATA_HOT", hot, LoadType.LoadMore, null);
        await(hot, 3);
        List more = items(hot.results.get(2));
        assertEquals(3, more.size());
        assertEquals("22", ((ThemeItem) more.get(0)).getId());
        DataHolder held = (DataHolder) manager.cachedResults().get("DATA_HOT");
        assertEquals(2, held.getPage());
        assertEquals(24, held.getItems().size());

        // Refresh fetches the first page again and cuts the held list back to 21. sent is 3: first
        // page, LoadMore and Refresh, because the cached LoadCache sent nothing.
        manager.loadData("DATA_HOT", hot, LoadType.Refresh, null);
        await(hot, 4);
        assertEquals(21, ((DataHolder) manager.cachedResults().get("DATA_HOT")).getItems().size());
        assertEquals(3, sent.get());

        // This manager's network always throws NoConnectionError, yet LoadCache still yields 21
        // items. The refreshed list must therefore have been saved where a new manager can read
        // it.
        ResultCache restarted = start(r -> {
            throw new NoConnectionError();
        });
        Recorder saved = new Recorder();
        restarted.loadData("DATA_HOT", saved, LoadType.LoadCache, null);
        await(saved, 1);
        assertEquals(21, items(saved.results.get(0)).size());
    }

    @Test
    public void failuresReachTheCallbackOnceWithTheirCode() throws Exception {
        Recorder none = new Recorder();
        // An empty key and an unknown key both give error code 2, for LoadMore and for Refresh,
        // and sent stays 0 because neither reaches the network.
        manager.loadData("", none, LoadType.LoadMore, null);
        manager.loadData("unknown", none, LoadType.Refresh, null);
        await(none, 2);
        assertEquals(Arrays.asList(2, 2), none.errors);
        assertEquals(0, sent.get());

        // A network that throws NoConnectionError yields code 0, while one that answers an empty
        // JSON object yields code 2. Each applies to loadData and load alike, and await confirms
        // each callback is heard exactly twice.
        ResultCache offline = start(r -> {
            throw new NoConnectionError();
        });
        ResultCache garbled = start(r -> new NetworkResponse("{}".getBytes()));
        Recorder down = new Recorder();
        Recorder bad = new Recorder();
        offline.loadData("DATA_HOT", down, LoadType.Refresh, null);
        offline.load("1", down);
        garbled.loadData("DATA_HOT", bad, LoadType.Refresh, null);
        garbled.load("1", bad);
        await(down, 2);
        await(bad, 2);
        assertEquals(Arrays.asList(0, 0), down.errors);
        assertEquals(Arrays.asList(2, 2), bad.errors);
    }

    @Test
    public void loadGivesOneThemesDetail() throws Exception {
        // Uses the shared instance, wired straight to the server without the counter, and
        // load("7") returns a holder with one ThemeItem for that id.
        ResultCache.getInstance().initRequestQueueWithCache(context, server);
        Recorder detail = new Recorder();
        ResultCache.getInstance().load("7", detail);
        await(detail, 1);
        List themes = items(detail.results.get(0));
        assertEquals(1, themes.size());
        ThemeItem item = (ThemeItem) themes.get(0);
        assertEquals("7", item.getId());
        assertEquals("com.telbenex.launcher.theme.glacier", item.getPackageName());
    }

    @Test
    public void loadsAnImageOnceAndClearsTheCaches() throws Exception {
        // Relative URL that the server answers with an image. The result pairs the URL with its
        // Bitmap.
        String url = "cover?theme_id=3";
        Recorder images = new Recorder();
        manager.loadImage(url, images);
        await(images, 1);
        Pair<String, Bitmap> first = (Pair<String, Bitmap>) images.results.get(0);
        assertEquals(url, first.first);

        // The second load hands back the same Bitmap instance while sent stays at 1, so it was
        // served from memory.
        manager.loadImage(url, images);
        assertSame(first.second, ((Pair<String, Bitmap>) images.results.get(1)).second);
        assertEquals(1, sent.get());

        File png = new File(context.getCacheDir(), "cover.png");
        assertTrue(BaseDataManager.saveBitmap(png, first.second));
        assertTrue(png.length() > 0);

        // A holder is planted first so that the isEmpty check proves clearCache empties the result
        // map as well as the bitmap cache.
        manager.cachedResults().put("DATA_HOT", new DataHolder());
        manager.clearCache();
        assertNull(manager.getBitmapFromCache(url));
        assertTrue(manager.cachedResults().isEmpty());
    }

    /**
     * ttl 5 and softTtl 4 are non-zero so that invalidate's changes to 0 can be seen. Only the
     * size of data varies between callers.
     */
    private static Cache.Entry entry(int size) {
        Cache.Entry entry = new Cache.Entry();
        entry.data = new byte[size];
        entry.ttl = 5;
        entry.softTtl = 4;
        return entry;
    }

    @Test
    public void diskCacheKeepsEntriesAndDeletesTheOldestFirst() throws Exception {
        FileDiskCache cache = new FileDiskCache(new File(context.getCacheDir(), "disk"));
        cache.initialize();
        Cache.Entry entry = entry(3);
        entry.data[1] = 9;
        entry.etag = "e1";
        entry.responseHeaders = Collections.singletonMap("Content-Type", "image/png");
        // Round-trips data, etag and headers through the files in the disk folder.
        cache.put("a", entry);
        Cache.Entry read = cache.get("a");
        assertArrayEquals(entry.data, read.data);
        assertEquals("e1", read.etag);
        assertEquals(entry.responseHeaders, read.responseHeaders);
        // invalidate(false) zeroes only softTtl and keeps ttl at 5. invalidate(true) also zeroes
        // ttl. The entry stays readable until remove.
        cache.invalidate("a", false);
        assertEquals(0, cache.get("a").softTtl);
        assertEquals(5, cache.get("a").ttl);
        cache.invalidate("a", true);
        assertEquals(0, cache.get("a").ttl);
        cache.remove("a");
        assertNull(cache.get("a"));

        // Three 2 MB entries are written 50 ms apart so their ages differ. After the third write
        // only "old" is gone, so eviction removes the oldest entry first.
        for (String key : new String[] {"old", "mid", "new"}) {
            cache.put(key, entry(2 * 1024 * 1024));
            Thread.sleep(50);
        }
        assertNull(cache.get("old"));
        assertNotNull(cache.get("mid"));
        assertNotNull(cache.get("new"));
        cache.clear();
        assertNull(cache.get("new"));
    }

    @Test
    public void themeListRequestsBuildTheirUrls() {
        String vga = ActivityHelper.getVga();
        ThemeListRequest first = new ThemeListRequest(ThemeListRequest.TLIST_PATH);
        // setupFirstPage puts its two arguments into pos and offset with count=21.
        // setupPackagePage uses count=10 and appends pkgname. vga always comes from
        // ActivityHelper.
        first.setupFirstPage("100", "42");
        assertEquals("tlist?pid=1&pos=100&detail=1&offset=42&v=3&themev=5.0&count=21&vga=" + vga,
                first.getUrl());
        ThemeListRequest packagePage = new ThemeListRequest(ThemeListRequest.RECOMMEND_PATH);
        packagePage.setupPackagePage("101", "0");
        assertEquals("recom?pid=1&pos=101&detail=1&offset=0&v=3&themev=5.0&count=10&vga=" + vga
                + "&pkgname=" + context.getPackageName(), packagePage.getUrl());
        ThemeListRequest detail = new ThemeListRequest(ThemeListRequest.DETAIL_PATH);
        // The theme id is percent-encoded: the space becomes %20 and the & becomes %26, so it
        // cannot start a new query parameter.
        detail.setThemeId("a b&c");
        assertEquals("detail?theme_id=a%20b%26c", detail.getUrl());
    }
}
