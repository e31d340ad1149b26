// Stand-in written for this project for the thumbnail image loader that ThumbnailAdapter drives
// under shrunk names (the real loader is not served under these names).
// This class: mode 1 is the memory cache (b holds a q1.l_2); mode 2 is the loader that decodes a
// Uri into a Bitmap through the content resolver.
package n0;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import q1.l_2;

public final class d_2 {
    public final Object b;
    private final Context context;
    private final int mode;

    public d_2(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        switch (mode) {
            case 1:
                // An eighth of the heap, in bytes.
                b = new l_2((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE));
                break;
            default:
                b = null;
        }
    }

    /** Decodes uri; config goes into inPreferredConfig when not null. Called off the main thread. */
    public Bitmap load(Uri uri, Bitmap.Config config) throws IOException {
        switch (mode) {
            case 2:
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
            default:
                throw new IllegalStateException("Not a loader (mode " + mode + ")");
        }
    }
}
