// Stand-in written for this project for the thumbnail image loader that ThumbnailAdapter drives
// under shrunk names (the real loader is not served under these names).
// This class: an ImageView action; on the main thread, shows the decoded bitmap in its view unless
// the view was given another request meanwhile.
package q1;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class k_2 {
    final v_2 picasso;
    final WeakReference<ImageView> target;
    final z_2 request;
    final String key;

    public k_2(v_2 picasso, ImageView target, z_2 request, String key) {
        this.picasso = picasso;
        this.target = new WeakReference<>(target);
        this.request = request;
        this.key = key;
    }

    /** Whether the view is still waiting for this action; if so it forgets it. */
    private ImageView claim() {
        ImageView view = target.get();
        if (view == null || picasso.targets.get(view) != this) {
            return null;
        }
        picasso.targets.remove(view);
        return view;
    }

    void complete(Bitmap bitmap, int loadedFrom) {
        ImageView view = claim();
        if (view == null) {
            return;
        }
        Drawable previous = view.getDrawable();
        if (previous instanceof Animatable) {
            ((Animatable) previous).stop();
        }
        view.setImageDrawable(new w_2(picasso.c, bitmap, previous, loadedFrom, false));
        if (picasso.j) {
            F.c("Main", "completed", request.d(), "from DISK");
        }
    }

    // The placeholder stays.
    void error(Exception e) {
        claim();
        Log.w(F.TAG, "Failed " + request.d() + " " + request, e);
    }
}
