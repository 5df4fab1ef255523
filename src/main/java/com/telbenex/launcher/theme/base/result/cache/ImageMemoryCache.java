package com.telbenex.launcher.theme.base.result.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.lang.ref.SoftReference;

/**
 * The shared bitmap cache: soft references keyed by URL, holding at most maxSize entries.
 */
class ImageMemoryCache extends LruCache<String, SoftReference<Bitmap>> {
    ImageMemoryCache(BaseDataManager owner, int maxSize) {
        super(maxSize);
    }
}
