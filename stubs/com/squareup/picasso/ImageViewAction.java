// Stand-in written for this project for the part of the Picasso image loader that ThumbnailAdapter
// drives inline (in the real library, what that code reaches is package-private).
// This class: an ImageView action; on the main thread, shows the decoded bitmap in its view unless
// the view was given another request meanwhile.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class ImageViewAction {
    final Picasso picasso;
    final WeakReference<ImageView> target;
    final Request request;
    final String key;

    public ImageViewAction(Picasso picasso, ImageView target, Request request, String key) {
        this.picasso = picasso;
        this.target = new WeakReference<>(target);
        this.request = request;
        this.key = key;
    }

    /** Whether the view is still waiting for this action; if so it forgets it. */
    private ImageView claim() {
        ImageView view = target.get();
        if (view == null || picasso.targetToAction.get(view) != this) {
            return null;
        }
        picasso.targetToAction.remove(view);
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
        view.setImageDrawable(new PicassoDrawable(picasso.context, bitmap, previous, loadedFrom, false));
        if (picasso.loggingEnabled) {
            Utils.log("Main", "completed", request.logId(), "from DISK");
        }
    }

    // The placeholder stays.
    void error(Exception e) {
        // No error drawable and no callback here; Picasso's ImageViewAction shows its error
        // drawable when one is set and calls its callback's onError.
        claim();
        Log.w(Utils.TAG, "Failed " + request.logId() + " " + request, e);
    }
}
