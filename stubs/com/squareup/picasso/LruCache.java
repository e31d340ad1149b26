// Stand-in written for this project for the part of the Picasso image loader that ThumbnailAdapter
// drives inline (in the real library, what that code reaches is package-private).
// This class: the memory cache, an android.util.LruCache of entries sized by bitmap byte count.
package com.squareup.picasso;

import android.content.Context;

public final class LruCache {
    public final android.util.LruCache<String, BitmapAndSize> cache;

    // An eighth of the heap, in bytes.
    public LruCache(Context context) {
        // Unlike Picasso, which takes about a seventh of the memory class that ActivityManager
        // reports.
        cache = new android.util.LruCache<String, BitmapAndSize>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
            @Override
            protected int sizeOf(String key, BitmapAndSize value) {
                return value.byteCount;
            }
        };
    }
}
