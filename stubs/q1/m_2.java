// Stand-in written for this project for the thumbnail image loader that ThumbnailAdapter drives
// under shrunk names (the real loader is not served under these names).
// This class: a memory cache entry holding one decoded bitmap.
package q1;

import android.graphics.Bitmap;

public final class m_2 {
    public final Bitmap a;

    public m_2(Bitmap a) {
        this.a = a;
    }
}
