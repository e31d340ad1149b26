// Stand-in written for this project for the thumbnail image loader that ThumbnailAdapter drives
// under shrunk names (the real loader is not served under these names).
// This class: the decode thread pool. Its queue is a PriorityBlockingQueue, so tasks must be
// Comparable and go through execute() (submit() would wrap them in a non-Comparable FutureTask).
package q1;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class y_2 extends ThreadPoolExecutor {
    public y_2(int core, int max, long keepAlive, TimeUnit unit, PriorityBlockingQueue<Runnable> queue, ThreadFactory factory) {
        super(core, max, keepAlive, unit, queue, factory);
    }
}
