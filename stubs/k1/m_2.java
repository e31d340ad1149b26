// Stand-in written for this project for the thumbnail image loader that ThumbnailAdapter drives
// under shrunk names (the real loader is not served under these names).
// This class: the data of a request being built (resource id, priority, uri, bitmap config).
package k1;

import android.graphics.Bitmap;
import android.net.Uri;

public final class m_2 {
    public int a; // resource id
    public int b; // priority; 0 = unset
    public Uri c;
    public Bitmap.Config d;
}
