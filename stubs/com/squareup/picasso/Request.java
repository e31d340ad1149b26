// Stand-in written for this project for the part of the Picasso image loader that ThumbnailAdapter
// drives inline (in the real library, what that code reaches is package-private).
// This class: one request (uri, config, priority) with its id and start time, and the data of a
// request being built.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.net.Uri;

public final class Request {
    public int id;
    public long started; // System.nanoTime()
    final Uri uri;
    final Bitmap.Config config;
    final int priority;

    public Request(Uri uri, Bitmap.Config config, int priority) {
        this.uri = uri;
        this.config = config;
        this.priority = priority;
    }

    // Nothing on this path asks for a resize, so there never is one.
    public boolean hasSize() {
        return false;
    }

    public String logId() {
        // Only the id; Picasso's logId also appends the time elapsed since started, which nothing
        // in this stub reads.
        return "[R" + id + "]";
    }

    @Override
    public String toString() {
        return "Request{" + uri + (config != null ? " " + config : "") + " priority=" + priority + "}";
    }

    public static final class Builder {
        public int resourceId;
        public int priority; // 0 = unset
        public Uri uri;
        public Bitmap.Config config;
    }
}
