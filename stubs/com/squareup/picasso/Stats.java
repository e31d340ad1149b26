// Stand-in written for this project for the part of the Picasso image loader that ThumbnailAdapter
// drives inline (in the real library, what that code reaches is package-private).
// This class: stats; messages to handler on the main looper count cache hits (what=0) and misses
// (what=1).
package com.squareup.picasso;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class Stats {
    public final Handler handler;
    public int hits;
    public int misses;

    // Only hits and misses are counted, so the cache is not kept.
    public Stats(LruCache cache) {
        // Counts on the main looper; Picasso's Stats count on their own background thread and also
        // track decode and download sizes.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        hits++;
                        break;
                    case 1:
                        misses++;
                        break;
                }
            }
        };
    }
}
