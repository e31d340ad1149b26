// Stand-in written for this project for the thumbnail image loader that ThumbnailAdapter drives
// under shrunk names (the real loader is not served under these names).
// This class: one request (uri, config, priority) with its id and start time.
package q1;

import android.graphics.Bitmap;
import android.net.Uri;

public final class z_2 {
    public int a; // id
    public long b; // start, System.nanoTime()
    final Uri uri;
    final Bitmap.Config config;
    final int priority;

    public z_2(Uri uri, Bitmap.Config config, int priority) {
        this.uri = uri;
        this.config = config;
        this.priority = priority;
    }

    // Nothing on this path asks for a resize, so there never is one.
    public boolean a() {
        return false;
    }

    public String d() {
        return "[R" + a + "]";
    }

    @Override
    public String toString() {
        return "Request{" + uri + (config != null ? " " + config : "") + " priority=" + priority + "}";
    }
}
