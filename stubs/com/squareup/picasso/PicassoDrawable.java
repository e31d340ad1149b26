// Stand-in written for this project for the part of the Picasso image loader that ThumbnailAdapter
// drives inline (in the real library, what that code reaches is package-private).
// This class: the drawable put into a view; a plain BitmapDrawable (no fade, no debug indicator,
// so the placeholder, loadedFrom and debugging arguments are not used).
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class PicassoDrawable extends BitmapDrawable {
    public PicassoDrawable(Context context, Bitmap bitmap, Drawable placeholder, int loadedFrom, boolean debugging) {
        // No fade here; Picasso's drawable fades in over the placeholder unless the bitmap came
        // from memory.
        super(context.getResources(), bitmap);
    }
}
