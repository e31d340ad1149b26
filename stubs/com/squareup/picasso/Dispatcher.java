// Stand-in written for this project for the part of the Picasso image loader that ThumbnailAdapter
// drives inline (in the real library, what that code reaches is package-private).
// This class: the dispatcher; runs a hunter per action on the executor that decodes the uri, caches
// the bitmap under the action's key and posts the result to the main handler.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicLong;

public final class Dispatcher {
    private final PicassoExecutorService service;
    private final MainThreadHandler mainThreadHandler;
    private final Downloader downloader;
    private final LruCache cache;
    private final AtomicLong sequence = new AtomicLong();

    // The context and stats are not needed by this dispatcher.
    public Dispatcher(Context context, PicassoExecutorService service, MainThreadHandler mainThreadHandler, Downloader downloader, LruCache cache, Stats stats) {
        this.service = service;
        this.mainThreadHandler = mainThreadHandler;
        this.downloader = downloader;
        this.cache = cache;
    }

    void submit(ImageViewAction action) {
        service.execute(new BitmapHunter(action, sequence.getAndIncrement()));
    }

    /** Higher priority first, then earlier submission. */
    final class BitmapHunter implements Runnable, Comparable<BitmapHunter> {
        final ImageViewAction action;
        final long sequence;
        Bitmap bitmap;
        Exception error;

        BitmapHunter(ImageViewAction action, long sequence) {
            this.action = action;
            this.sequence = sequence;
        }

        @Override
        public void run() {
            try {
                // Always decodes, without reading the memory cache first and even after a cancel;
                // Picasso's hunter checks the cache first, and a cancel can stop its hunt.
                bitmap = downloader.load(action.request.uri, action.request.config);
                cache.cache.put(action.key, new BitmapAndSize(bitmap));
            } catch (Exception e) {
                error = e;
            }
            mainThreadHandler.sendMessage(mainThreadHandler.obtainMessage(0, this));
        }

        @Override
        public int compareTo(BitmapHunter other) {
            int p = Integer.compare(other.action.request.priority, action.request.priority);
            return p != 0 ? p : Long.compare(sequence, other.sequence);
        }
    }
}
