// Stand-in written for this project for the thumbnail image loader that ThumbnailAdapter drives
// under shrunk names (the real loader is not served under these names).
// This class: the thread factory for the decode threads (named, daemon).
package q1;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class E_2 implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "Picasso-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
