// Stand-in written for this project for the thumbnail image loader that ThumbnailAdapter drives
// under shrunk names (the real loader is not served under these names).
// This class: the memory cache, an LruCache of entries sized by bitmap byte count.
package q1;

import android.util.LruCache;

public final class l_2 extends LruCache<String, m_2> {
    public l_2(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, m_2 value) {
        return Math.max(1, value.a.getByteCount());
    }
}
