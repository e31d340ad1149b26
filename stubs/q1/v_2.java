// Stand-in written for this project for the thumbnail image loader that ThumbnailAdapter drives
// under shrunk names (the real loader is not served under these names).
// This class: the loader singleton; keeps each view's current action and hands actions to the
// dispatcher.
package q1;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

import n0.d_2;

public final class v_2 {
    public static final s_2 k = new s_2(Looper.getMainLooper());
    public static volatile v_2 l;

    public final Context c;
    public final d_2 e; // memory cache
    public final C_2 f; // stats
    public boolean j; // logging
    private final j_2 dispatcher;
    final Map<ImageView, k_2> targets = new WeakHashMap<>(); // main thread only

    public v_2(Context context, j_2 dispatcher, d_2 cache, C_2 stats) {
        this.c = context;
        this.dispatcher = dispatcher;
        this.e = cache;
        this.f = stats;
    }

    /** Cancels the view's pending request, if any. */
    public void a(ImageView target) {
        targets.remove(target);
    }

    /** Makes action its view's current request, replacing any older one, and dispatches it. */
    public void c(k_2 action) {
        ImageView view = action.target.get();
        if (view != null) {
            targets.put(view, action);
        }
        dispatcher.submit(action);
    }
}
