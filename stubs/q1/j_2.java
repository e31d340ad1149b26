// Stand-in written for this project for the thumbnail image loader that ThumbnailAdapter drives
// under shrunk names (the real loader is not served under these names).
// This class: the dispatcher; runs a hunt per action on the executor that decodes the uri, caches
// the bitmap under the action's key and posts the result to the main handler.
package q1;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicLong;

import n0.d_2;

public final class j_2 {
    private final y_2 executor;
    private final s_2 mainHandler;
    private final d_2 loader;
    private final d_2 cache;
    private final AtomicLong sequence = new AtomicLong();

    // The context and stats are not needed by this dispatcher.
    public j_2(Context context, y_2 executor, s_2 mainHandler, d_2 loader, d_2 cache, C_2 stats) {
        this.executor = executor;
        this.mainHandler = mainHandler;
        this.loader = loader;
        this.cache = cache;
    }

    void submit(k_2 action) {
        executor.execute(new Hunt(action, sequence.getAndIncrement()));
    }

    /** Higher priority first, then earlier submission. */
    final class Hunt implements Runnable, Comparable<Hunt> {
        final k_2 action;
        final long seq;
        Bitmap bitmap;
        Exception error;

        Hunt(k_2 action, long seq) {
            this.action = action;
            this.seq = seq;
        }

        @Override
        public void run() {
            try {
                bitmap = loader.load(action.request.uri, action.request.config);
                ((l_2) cache.b).put(action.key, new m_2(bitmap));
            } catch (Exception e) {
                error = e;
            }
            mainHandler.sendMessage(mainHandler.obtainMessage(0, this));
        }

        @Override
        public int compareTo(Hunt other) {
            int p = Integer.compare(other.action.request.priority, action.request.priority);
            return p != 0 ? p : Long.compare(seq, other.seq);
        }
    }
}
