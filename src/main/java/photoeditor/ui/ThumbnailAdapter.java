/*
 * Backs two RecyclerViews, chosen by type. Type 0 shows colour swatches as grey-outlined circles.
 * Type 1 shows photo thumbnails from Uris, loaded through Picasso and clickable. The thumbnail
 * bind lazily creates the shared Picasso singleton, then builds a request and its memory-cache key
 * on the main thread. It shows a cached bitmap at once, or shows a placeholder and queues a load.
 * onCreateViewHolder must fill the holder's view fields, because onBindViewHolder reads them.
 */
package photoeditor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.newversionphotoeditorpro.Myphotos;
import com.luck.newversionphotoeditorpro.R;
import com.squareup.picasso.BitmapAndSize;
import com.squareup.picasso.Dispatcher;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.ImageViewAction;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoDrawable;
import com.squareup.picasso.PicassoExecutorService;
import com.squareup.picasso.PicassoProvider;
import com.squareup.picasso.PicassoThreadFactory;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Stats;
import com.squareup.picasso.Utils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import photoeditor.adapter.ThumbnailHolder;
import photoeditor.listener.ThumbnailClickListener;

public final class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set only by the constructors, to 0 for colours or 1 for thumbnails. Every switch sends any
     * non-zero value to the thumbnail branch.
     */
    public final int type;
    /**
     * Holds either a ButtonColorListener or a Myphotos and is declared as Object, so readers must
     * cast it to the right one.
     */
    public final Object owner;
    /**
     * Holds Integer colours for type 0 and Uri values for type 1; the casts in onBindViewHolder
     * depend on this.
     */
    public final List items;

    public ThumbnailAdapter(Myphotos owner, ArrayList items) {
        type = 1;
        this.owner = owner;
        this.items = items;
    }

    public ThumbnailAdapter(List items, ButtonColorListener owner) {
        type = 0;
        this.items = items;
        this.owner = owner;
    }

    @Override
    public final int getItemCount() {
        switch (type) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (type) {
            case 0:
                ColorViewHolder holder = (ColorViewHolder) viewHolder;
                int color = (Integer) items.get(position);

                // Each bind makes a fresh oval drawable filled with the colour and outlined with a
                // 2 px grey stroke.
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(color);
                circle.setStroke(2, Color.GRAY);
                holder.itemView.setBackground(circle);
                return;
            default:

                ThumbnailHolder thumbnailHolder = (ThumbnailHolder) viewHolder;
                Uri uri = (Uri) items.get(position);

                // Lazily create the shared image loader
                if (Picasso.singleton == null) {
                    // Double-checked locking: the outer check skips the lock once the singleton
                    // exists, and the inner check stops two threads from both building one.
                    synchronized (Picasso.class) {
                        if (Picasso.singleton == null) {
                            Context providerContext = PicassoProvider.context;
                            // Without the provider's context no loader or cache can be built, so
                            // creation fails with an IllegalStateException.
                            if (providerContext == null) {
                                throw new IllegalStateException("context == null");
                            }
                            Context applicationContext = providerContext.getApplicationContext();
                            Downloader loader = new Downloader(applicationContext);
                            LruCache cache = new LruCache(applicationContext);
                            PriorityBlockingQueue queue = new PriorityBlockingQueue<>();
                            PicassoThreadFactory threadFactory = new PicassoThreadFactory();
                            // Three core and three maximum threads take tasks from a
                            // PriorityBlockingQueue, so waiting tasks leave in that queue's
                            // ordering.
                            PicassoExecutorService executor = new PicassoExecutorService(3, 3, 0L, TimeUnit.MILLISECONDS, queue, threadFactory);
                            Stats stats = new Stats(cache);
                            // The dispatcher and the new Picasso instance share one cache and one
                            // stats object, so hits found here and loads done by the dispatcher
                            // use the same memory cache.
                            Dispatcher dispatcher = new Dispatcher(applicationContext, executor, Picasso.HANDLER, loader, cache, stats);
                            Picasso.singleton = new Picasso(applicationContext, dispatcher, cache, stats);
                        }
                    }
                }
                Picasso picasso = Picasso.singleton;

                // Each bind builds a new request creator for the uri, with ic_photo as the
                // placeholder.
                RequestCreator r = new RequestCreator(picasso, uri);
                r.placeholderResId = R.drawable.ic_photo;

                ImageView target = thumbnailHolder.thumbnail;
                long started = System.nanoTime();
                // The view must be changed on the main thread, so a call from another thread
                // throws before anything is touched.
                if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                    throw new IllegalStateException("Method call should happen from the main thread.");
                } else if (target == null) {
                    throw new IllegalArgumentException("Target must not be null.");
                } else {
                    Request.Builder data = r.data;
                    // When there is neither a uri nor a resource id, any pending request for the
                    // view is cancelled and only the placeholder is shown.
                    if (data.uri == null && data.resourceId == 0) {
                        picasso.cancelExistingRequest(target);
                        Drawable placeholder;
                        if (r.placeholderResId != 0) {
                            placeholder = picasso.context.getDrawable(r.placeholderResId);
                        } else {
                            placeholder = null;
                        }

                        target.setImageDrawable(placeholder);
                        if (target.getDrawable() instanceof Animatable) {
                            ((Animatable) target.getDrawable()).start();
                        }
                    } else {
                        // Ids come from a shared atomic counter, so each request gets a distinct
                        // id even across threads.
                        int requestId = RequestCreator.nextId.getAndIncrement();
                        Request.Builder requestData = r.data;
                        // A priority of 0 counts as unset and becomes 2. The write goes into r.data,
                        // so it persists.
                        if (requestData.priority == 0) {
                            requestData.priority = 2;
                        }

                        int priority = requestData.priority;
                        Uri requestUri = requestData.uri;
                        int resourceId = requestData.resourceId;
                        Bitmap.Config config = requestData.config;
                        Request request = new Request(requestUri, config, priority);
                        request.id = requestId;
                        request.started = started;
                        if (picasso.loggingEnabled) {
                            Utils.log("Main", "created", request.logId(), request.toString());
                        }

                        // Build the memory cache key
                        StringBuilder b = Utils.MAIN_THREAD_KEY_BUILDER;
                        // The builder is a shared main-thread instance, which is why it is emptied
                        // with setLength(0) once the key is read; the main-thread check above
                        // protects it.
                        if (requestUri != null) {
                            String uriString = requestUri.toString();
                            b.ensureCapacity(uriString.length() + 50);
                            b.append(uriString);
                        } else {
                            b.ensureCapacity(50);
                            b.append(resourceId);
                        }

                        b.append('\n');
                        if (request.hasSize()) {
                            b.append("resize:").append(0).append('x').append(0);
                            b.append('\n');
                        }

                        String key = b.toString();
                        b.setLength(0);

                        // The key is looked up directly in the LRU cache's map; a missing entry
                        // counts as a miss.
                        BitmapAndSize entry = picasso.cache.cache.get(key);
                        Bitmap cached;
                        if (entry != null) {
                            cached = entry.bitmap;
                        } else {
                            cached = null;
                        }

                        Stats stats = picasso.stats;
                        // The stats handler gets one empty message for a hit and a different one
                        // for a miss.
                        if (cached != null) {
                            stats.handler.sendEmptyMessage(0);
                        } else {
                            stats.handler.sendEmptyMessage(1);
                        }

                        if (cached != null) {
                            // On a hit the bitmap is shown at once. Any running request for the
                            // view is cancelled, and an animated old drawable is stopped before
                            // the PicassoDrawable replaces it.
                            picasso.cancelExistingRequest(target);
                            Drawable previous = target.getDrawable();
                            if (previous instanceof Animatable) {
                                ((Animatable) previous).stop();
                            }
                            target.setImageDrawable(new PicassoDrawable(picasso.context, cached, previous, 1, false));
                            if (picasso.loggingEnabled) {
                                Utils.log("Main", "completed", request.logId(), "from MEMORY");
                            }
                        } else {
                            Drawable placeholder;
                            if (r.placeholderResId != 0) {
                                placeholder = picasso.context.getDrawable(r.placeholderResId);
                            } else {
                                placeholder = null;
                            }

                            // The placeholder is shown, and started if animated, before the load
                            // is queued, so the slot never shows the previous row's image.
                            target.setImageDrawable(placeholder);
                            if (target.getDrawable() instanceof Animatable) {
                                ((Animatable) target.getDrawable()).start();
                            }
                            // On a miss the placeholder stays while a request carrying the same
                            // key is handed to picasso.enqueueAndSubmit.
                            picasso.enqueueAndSubmit(new ImageViewAction(picasso, target, request, key));
                        }
                    }
                }

                // The click listener is rebuilt on each bind with the current position, so a
                // recycled holder reports the row it now shows.
                thumbnailHolder.container.setOnClickListener(new ThumbnailClickListener(this, position, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0:
                View view = new View(parent.getContext());
                // A swatch is a plain View 40 dp square, converted with the display density; for
                // example, density 2.0 gives 80 px.
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, parent.getResources().getDisplayMetrics());
                view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                return new ColorViewHolder(this, view);
            default:
                // The layout is inflated with attachToRoot false because RecyclerView adds the
                // view itself. The thumbnail and container fields set here are used by
                // onBindViewHolder.
                View thumbnailView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thumbnail, parent, false);
                ThumbnailHolder holder = new ThumbnailHolder(thumbnailView);
                holder.thumbnail = thumbnailView.findViewById(R.id.thumbnail);
                holder.container = thumbnailView.findViewById(R.id.relThumb);
                return holder;
        }
    }
}
