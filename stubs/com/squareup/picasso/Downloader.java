// Stand-in written for this project for the part of the Picasso image loader that ThumbnailAdapter
// drives inline (in the real library, what that code reaches is package-private).
// This class: the loader that decodes a Uri into a Bitmap through the content resolver.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class Downloader {
    private final Context context;

    public Downloader(Context context) {
        this.context = context;
    }

    /** Decodes uri; config goes into inPreferredConfig when not null. Called off the main thread. */
    public Bitmap load(Uri uri, Bitmap.Config config) throws IOException {
        // This stub reads content uris itself, unlike Picasso's Downloader, which fetches network
        // responses and leaves content uris to separate request handlers.
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (config != null) {
                options.inPreferredConfig = config;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + uri);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }
}
