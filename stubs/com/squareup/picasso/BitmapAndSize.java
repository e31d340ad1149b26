// Stand-in written for this project for the part of the Picasso image loader that ThumbnailAdapter
// drives inline (in the real library, what that code reaches is package-private).
// This class: a memory cache entry holding one decoded bitmap and its size in bytes.
package com.squareup.picasso;

import android.graphics.Bitmap;

public final class BitmapAndSize {
    public final Bitmap bitmap;
    final int byteCount;

    public BitmapAndSize(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.byteCount = Math.max(1, bitmap.getByteCount());
    }
}
