// Stand-in written for this project for the part of the Picasso image loader that ThumbnailAdapter
// drives inline (in the real library, what that code reaches is package-private).
// This class: the loader singleton; keeps each view's current action and hands actions to the
// dispatcher.
package com.squareup.picasso;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

public final class Picasso {
    public static final MainThreadHandler HANDLER = new MainThreadHandler(Looper.getMainLooper());
    public static volatile Picasso singleton;

    public final Context context;
    public final LruCache cache;
    public final Stats stats;
    public boolean loggingEnabled;
    private final Dispatcher dispatcher;
    final Map<ImageView, ImageViewAction> targetToAction = new WeakHashMap<>(); // main thread only

    public Picasso(Context context, Dispatcher dispatcher, LruCache cache, Stats stats) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.cache = cache;
        this.stats = stats;
    }

    /** Cancels the view's pending request, if any. */
    public void cancelExistingRequest(ImageView target) {
        // Only forgets the action, so the decode still runs and caches; Picasso also cancels the
        // action through its dispatcher.
        targetToAction.remove(target);
    }

    /** Makes action its view's current request, replacing any older one, and dispatches it. */
    public void enqueueAndSubmit(ImageViewAction action) {
        ImageView view = action.target.get();
        if (view != null) {
            targetToAction.put(view, action);
        }
        dispatcher.submit(action);
    }
}
