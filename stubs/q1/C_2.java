// Stand-in written for this project for the thumbnail image loader that ThumbnailAdapter drives
// under shrunk names (the real loader is not served under these names).
// This class: stats; messages to b on the main looper count cache hits (what=0) and misses (what=1).
package q1;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import n0.d_2;

public final class C_2 {
    public final Handler b;
    public int hits;
    public int misses;

    // Only hits and misses are counted, so the cache is not kept.
    public C_2(d_2 cache) {
        b = new Handler(Looper.getMainLooper()) {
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
