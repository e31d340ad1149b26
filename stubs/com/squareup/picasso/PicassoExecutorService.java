// Stand-in written for this project for the part of the Picasso image loader that ThumbnailAdapter
// drives inline (in the real library, what that code reaches is package-private).
// This class: the decode thread pool. Its queue is a PriorityBlockingQueue, so tasks must be
// Comparable and go through execute() (submit() would wrap them in a non-Comparable FutureTask).
package com.squareup.picasso;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PicassoExecutorService extends ThreadPoolExecutor {
    public PicassoExecutorService(int core, int max, long keepAlive, TimeUnit unit, PriorityBlockingQueue<Runnable> queue, ThreadFactory factory) {
        // No thread-count changes here; Picasso's service resizes its pool to suit the network
        // type.
        super(core, max, keepAlive, unit, queue, factory);
    }
}
