/*
 * Base class for managers that fetch JSON data and bitmaps through a Volley request queue and keep
 * the results in memory. loadData routes each call by LoadType: LoadCache serves a held DataHolder
 * or looks one up on a background task, Refresh requests page 1, and LoadMore requests the page
 * after the held one. Subclasses supply URLs, parsing, result handling and the request tag. Parsed
 * DataHolders are kept per key in cachedResults, while decoded bitmaps sit as soft references in
 * one static LruCache shared by every instance. A request queue must be set with initRequestQueue
 * or initRequestQueueWithCache before any request is added.
 */
package com.telbenex.launcher.theme.base.result.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.util.Pair;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telbenex.launcher.theme.base.result.volley.Volley;
import com.telbenex.launcher.cmbase.utils.TaskExecutor;
import com.telbenex.launcher.theme.base.result.volley.RequestFactory;
import com.elvotec.elvotec.u2c9u2071;
import com.android.volley.Network;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseDataManager {

    protected static final String TAG = "BaseDataManager";

    /**
     * Parsed DataHolder per key; loadCache and loadMore read it, and clearCache empties it.
     */
    protected HashMap cachedResults = new HashMap();

    private RequestQueue requestQueue;

    /**
     * Timeout for the first attempt of every JSON request, which gets at most one retry.
     */
    private static final int TIMEOUT_MS = 30000;

    /**
     * Subdirectory of the app cache dir that holds the disk cache built by
     * initRequestQueueWithCache.
     */
    private static final String CACHE_DIR = "volley_wpp";

    // Shared bitmap cache of soft references, keyed by URL
    static LruCache memoryCache = null;

    public BaseDataManager() {
        // Only the first instance builds the shared cache; a later instance rebuilds it after
        // clearCache has set it to null.
        if (memoryCache == null) {
            memoryCache = new ImageMemoryCache(this, 10);
        }
    }

    public void fetchData(final String url, final DataCallback callback) {
        JsonObjectRequest r = RequestFactory.newJsonRequest(url, null, callback,
                new FetchResponseListener(this));
        // The response is not stored in Volley's cache, so every call goes to the network.
        r.setShouldCache(false);
        r.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 1, 1.0F));
        addRequest(r);
    }

    public abstract DataHolder createDataHolder();

    protected void refreshData(final String key, final DataCallback callback,
            final LoadType loadingType, final JSONObject obj, final boolean isFailureUpdate) {
        final String url = buildUrl(key, loadingType, 1, obj);
        requestData(key, url, callback, loadingType, obj, isFailureUpdate);
    }

    private void loadMore(final String key, final DataCallback callback, final JSONObject obj,
            final boolean isFailureUpdate) {
        final DataHolder holder = (DataHolder) cachedResults.get(key);

        // With no held results there is nothing to continue from, so the callback gets error code
        // 2 and no request is sent.
        if (holder == null) {
            if (callback != null) {
                callback.onError(obj, 2, null);
            }
        } else {
            // The next page follows the held one: a holder on page 3 yields a URL for page 4.
            int page = holder.getPage();
            page++;
            final LoadType loadingType = LoadType.LoadMore;
            final String url = buildUrl(key, loadingType, page, obj);
            requestData(key, url, callback, loadingType, obj, isFailureUpdate);
        }
    }

    public HashMap cachedResults() {
        return cachedResults;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public Bitmap getBitmapFromCache(final String url) {
        final SoftReference<Bitmap> ref = memoryCache == null ? null : (SoftReference<Bitmap>) memoryCache
                .get(url);
        // The garbage collector can clear soft references, so a bitmap that was put may later read
        // back as null.
        return (ref != null) ? ref.get() : null;
    }

    protected abstract DataHolder parseResponse(final String key, final String url,
            final JSONObject obj) throws JSONException;

    protected abstract String getRequestTag();

    protected abstract String buildUrl(final String key, final LoadType loadingType,
            final int pageId, final JSONObject obj);

    public void initRequestQueue(final Context context) {
        requestQueue = Volley.newRequestQueue(context);
    }

    public void initRequestQueueWithCache(final Context context, final Network network) {
        File rootCache = new File(context.getCacheDir(), CACHE_DIR);
        requestQueue = Volley.newRequestQueue(context, null, network, new FileDiskCache(rootCache));
    }

    public abstract void handleResult(u2c9u2071 response);

    public void addRequest(final Request r) {
        // Throws NullPointerException if neither init method has run, because requestQueue is
        // still null.
        requestQueue.add(r);
    }

    public void putBitmapToCache(final String url, final Bitmap bitmap) {
        // Once clearCache has nulled the shared cache, puts are dropped until a new instance is
        // constructed.
        if (null != memoryCache && null != bitmap && null != url) {
            memoryCache.put(url, new SoftReference<Bitmap>(bitmap));
        }
    }

    public void loadImage(final String url, final DataCallback callback) {
        loadImageWithPriority(url, callback, Request.Priority.LOW, 0, 0);
    }

    public void loadData(final String key, final DataCallback callback,
            final LoadType loadingType, final JSONObject obj) {
        loadData(key, callback, loadingType, obj, true);
    }

    public void loadData(final String key, final DataCallback callback,
            final LoadType loadingType, final JSONObject obj, final boolean isFailureUpdate) {
        switch (loadingType) {
            case LoadCache:
                loadCache(key, callback, loadingType, obj, isFailureUpdate);
                break;
            case Refresh:
                refreshData(key, callback, loadingType, obj, isFailureUpdate);
                break;
            case LoadMore:
                loadMore(key, callback, obj, isFailureUpdate);
                break;
            default:
                // Reached only for a LoadType constant not listed above; a null loadingType
                // already fails at the switch.
                throw new IllegalArgumentException("unknown RequestType");
        }
    }

    public void loadImageWithPriority(final String url, final DataCallback callback,
            Request.Priority priority, int maxWidth, int maxHeight) {
        SoftReference<Bitmap> ref = null != memoryCache ? (SoftReference<Bitmap>) memoryCache
                .get(url) : null;
        Bitmap bitmap = null == ref ? null : ref.get();
        // On a cache hit the callback runs on the calling thread with a null request object and a
        // (url, bitmap) pair, and no request is queued.
        if (null != bitmap) {
            if (callback != null) {
                Pair<String, Bitmap> data = Pair.create(url, bitmap);
                callback.onResult(null, data);
            }
            return;
        }

        BitmapRequest request = new BitmapRequest(url, new ImageListener(this, url, callback),
                maxWidth, maxHeight, Bitmap.Config.ARGB_8888,
                new ImageErrorListener(this, callback, url));
        request.setPriority(priority);
        // The tag lets cancelAll drop this image request.
        request.setTag(getRequestTag());
        requestQueue.add(request);
    }

    @SuppressWarnings({
            "rawtypes", "unchecked"
    })
    protected void requestData(final String key, final String url, final DataCallback callback,
            final LoadType loadingType, final JSONObject obj, final boolean isFailureUpdate) {
        // A null URL from buildUrl reports error code 2 to any callback and sends nothing.
        if (url == null && callback != null) {
            callback.onError(obj, 2, null);
        }
        if (url == null) {
            return;
        }

        // The listeners hold the callback only weakly, so a pending request does not keep the
        // caller reachable.
        final WeakReference<DataCallback> callbackRef = new WeakReference<DataCallback>(callback);
        JsonObjectRequest request = new JsonObjectRequest(url, null, new DataResponseListener(this,
                key, url, callbackRef, obj, loadingType, isFailureUpdate),
                new DataErrorListener(this, key, callbackRef, obj, loadingType));
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 1, 1.0F));
        requestQueue.add(request);
    }

    public static boolean saveBitmap(final File file, final Bitmap bitmap) {
        boolean ret = false;
        if (null == bitmap || bitmap.isRecycled() || null == file) {
            return ret;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect; the result is compress's
            // return value, or false when the file cannot be opened.
            ret = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (FileNotFoundException e) {

        } catch (IllegalStateException e) {

        } finally {
            // Closes the stream on every path; close failures are ignored and leave the returned
            // value unchanged.
            try {
                if (null != out) {
                    out.close();
                }
            } catch (IOException e) {

            }
        }
        return ret;
    }

    public void cancelAll() {
        if (requestQueue != null) {
            requestQueue.cancelAll(getRequestTag());
        }
    }

    protected void loadCache(final String key, final DataCallback callback,
            final LoadType loadingType, final JSONObject obj, final boolean isFailureUpdate) {
        final DataHolder holder = (DataHolder) cachedResults.get(key);
        // A held holder is delivered at once; if it needsRefresh, a page-1 request follows, so the
        // callback can receive a second result.
        if (holder != null) {
            if (callback != null) {
                callback.onResult(obj, holder);
            }

            if (holder.needsRefresh()) {
                final String uri = buildUrl(key, LoadType.Refresh, 1, obj);
                // The URL is built as a Refresh, but the listeners still receive the original
                // LoadCache type.
                requestData(key, uri, callback, loadingType, obj, isFailureUpdate);
            }
        } else {
            // Nothing is held in memory, so the lookup moves to a background task through
            // TaskExecutor.
            TaskExecutor.execute(2, new LoadCacheRunnable(this, key,
                    callback, obj, loadingType, isFailureUpdate));
        }
    }

    public void clearCache() {
        if (null != memoryCache) {
            // The LruCache is static, so this clears bitmaps for every instance, not just this
            // one.
            memoryCache.evictAll();
            BaseDataManager.memoryCache = null;
        }
        cachedResults.clear();
        // Pending requests that carry this manager's tag are cancelled as well.
        cancelAll();
    }

    void dispatchTask(final String key, final DataHolder holder) {
        // Hands the holder to a DispatchTask on the background executor instead of processing it
        // on the caller's thread.
        TaskExecutor.execute(2, new DispatchTask(this, key, holder));
    }
}
