// Stand-in written for this project for the part of the Picasso image loader that ThumbnailAdapter
// drives inline (in the real library, what that code reaches is package-private).
// This class: the thread factory for the decode threads (named, daemon).
package com.squareup.picasso;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PicassoThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
        // Threads run at normal priority; Picasso's threads drop to background priority before
        // running.
        Thread thread = new Thread(r, "Picasso-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
