// Stand-in written for this project for the thumbnail image loader that ThumbnailAdapter drives
// under shrunk names (the real loader is not served under these names).
// This class: the request creator; holds the request data and the placeholder resource id.
package q1;

import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;

import k1.m_2;

public final class A_2 {
    public static final AtomicInteger c = new AtomicInteger();
    public final m_2 a = new m_2();
    public int b; // placeholder resource id

    // The caller keeps the loader itself, so it is not stored here.
    public A_2(v_2 picasso, Uri uri) {
        a.c = uri;
    }
}
