// Stand-in written for this project for the thumbnail image loader that ThumbnailAdapter drives
// under shrunk names (the real loader is not served under these names).
// This class: shared helpers (the main-thread cache key builder and debug logging).
package q1;

import android.util.Log;

public final class F {
    static final String TAG = "Picasso";
    public static final StringBuilder a = new StringBuilder();

    public static void c(String owner, String verb, String logId, String extras) {
        Log.d(TAG, String.format("%1$-11s %2$-12s %3$s %4$s", owner, verb, logId, extras));
    }
}
