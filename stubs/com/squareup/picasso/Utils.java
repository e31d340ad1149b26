// Stand-in written for this project for the part of the Picasso image loader that ThumbnailAdapter
// drives inline (in the real library, what that code reaches is package-private).
// This class: shared helpers (the main-thread cache key builder and debug logging).
package com.squareup.picasso;

import android.util.Log;

public final class Utils {
    static final String TAG = "Picasso";
    public static final StringBuilder MAIN_THREAD_KEY_BUILDER = new StringBuilder();

    public static void log(String owner, String verb, String logId, String extras) {
        Log.d(TAG, String.format("%1$-11s %2$-12s %3$s %4$s", owner, verb, logId, extras));
    }
}
