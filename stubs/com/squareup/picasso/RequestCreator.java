// Stand-in written for this project for the part of the Picasso image loader that ThumbnailAdapter
// drives inline (in the real library, what that code reaches is package-private).
// This class: the request creator; holds the request data and the placeholder resource id.
package com.squareup.picasso;

import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;

public final class RequestCreator {
    public static final AtomicInteger nextId = new AtomicInteger();
    public final Request.Builder data = new Request.Builder();
    public int placeholderResId;

    // The caller keeps the loader itself, so it is not stored here.
    public RequestCreator(Picasso picasso, Uri uri) {
        data.uri = uri;
    }
}
