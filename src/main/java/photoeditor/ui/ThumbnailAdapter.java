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
import com.squareup.picasso.PicassoProvider;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import photoeditor.adapter.ThumbnailHolder;
import photoeditor.listener.ThumbnailClickListener;
import q1.A_2;
import q1.C_2;
import q1.E_2;
import q1.F;
import q1.s_2;
import q1.v_2;
import q1.w_2;
import q1.y_2;
import q1.z_2;

/**
 * Type 0 shows colour swatches from a list of Integers for a ButtonColorListener. Type 1 shows
 * photo thumbnails from an ArrayList of Uris for Myphotos.
 */
public final class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int type;
    public final Object owner;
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
                // Unboxing throws if the list holds a null colour.
                int color = (Integer) items.get(position);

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
                if (v_2.l == null) {
                    synchronized (v_2.class) {
                        if (v_2.l == null) {
                            Context providerContext = PicassoProvider.a;
                            // PicassoProvider's context must be set before the first thumbnail
                            // bind, or binding throws.
                            if (providerContext == null) {
                                throw new IllegalStateException("context == null");
                            }
                            Context applicationContext = providerContext.getApplicationContext();
                            n0.d_2 loader = new n0.d_2(applicationContext, 2);
                            n0.d_2 cache = new n0.d_2(applicationContext, 1);
                            TimeUnit unit = TimeUnit.MILLISECONDS;
                            // A PriorityBlockingQueue orders its elements by priority, so whatever
                            // is queued must be comparable.
                            PriorityBlockingQueue queue = new PriorityBlockingQueue<>();
                            E_2 threadFactory = new E_2();
                            y_2 executor = new y_2(3, 3, 0L, unit, queue, threadFactory);
                            C_2 stats = new C_2(cache);
                            s_2 shared = v_2.k;
                            q1.j_2 dispatcher = new q1.j_2(applicationContext, executor, shared, loader, cache, stats);
                            v_2.l = new v_2(applicationContext, dispatcher, cache, stats);
                        }
                    }
                }
                v_2 picasso = v_2.l;

                A_2 r = new A_2(picasso, uri);
                // ic_photo is shown while loading, and also when there is nothing to load.
                r.b = R.drawable.ic_photo;

                ImageView target = thumbnailHolder.thumbnail;
                long started = System.nanoTime();
                // The main-thread check also protects the shared StringBuilder used for cache keys
                // below.
                if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                    throw new IllegalStateException("Method call should happen from the main thread.");
                } else if (target == null) {
                    throw new IllegalArgumentException("Target must not be null.");
                } else {
                    k1.m_2 data = r.a;
                    // With neither a URI nor a resource id set, only the placeholder is shown and
                    // no request is built.
                    if (data.c == null && data.a == 0) {
                        picasso.a(target);
                        Drawable placeholder;
                        if (r.b != 0) {
                            placeholder = picasso.c.getDrawable(r.b);
                        } else {
                            placeholder = null;
                        }

                        target.setImageDrawable(placeholder);
                        if (target.getDrawable() instanceof Animatable) {
                            ((Animatable) target.getDrawable()).start();
                        }
                    } else {
                        int requestId = A_2.c.getAndIncrement();
                        k1.m_2 requestData = r.a;
                        // A priority of 0 counts as unset and becomes 2. The write goes into r.a,
                        // so it persists.
                        if (requestData.b == 0) {
                            requestData.b = 2;
                        }

                        int priority = requestData.b;
                        Uri requestUri = (Uri) requestData.c;
                        int resourceId = requestData.a;
                        Bitmap.Config config = (Bitmap.Config) requestData.d;
                        z_2 request = new z_2(requestUri, config, priority);
                        request.a = requestId;
                        request.b = started;
                        if (picasso.j) {
                            F.c("Main", "created", request.d(), request.toString());
                        }

                        // Build the memory cache key
                        StringBuilder b = F.a;
                        if (requestUri != null) {
                            String uriString = requestUri.toString();
                            // The extra 50 characters reserve room for the suffix without
                            // regrowing the buffer.
                            b.ensureCapacity(uriString.length() + 50);
                            b.append(uriString);
                        } else {
                            b.ensureCapacity(50);
                            b.append(resourceId);
                        }

                        b.append('\n');
                        if (request.a()) {
                            b.append("resize:").append(0).append('x').append(0);
                            b.append('\n');
                        }

                        String key = b.toString();
                        // The builder is shared, so it must be emptied before the next key is
                        // built.
                        b.setLength(0);

                        q1.m_2 entry = (q1.m_2) ((q1.l_2) picasso.e.b).get(key);
                        Bitmap cached;
                        if (entry != null) {
                            cached = entry.a;
                        } else {
                            cached = null;
                        }

                        C_2 stats = picasso.f;
                        if (cached != null) {
                            // Message 0 is sent on a cache hit and 1 on a miss.
                            stats.b.sendEmptyMessage(0);
                        } else {
                            stats.b.sendEmptyMessage(1);
                        }

                        if (cached != null) {
                            picasso.a(target);
                            Context context = picasso.c;
                            // Any running animation on the old drawable is stopped before it is
                            // handed over with the cached bitmap.
                            Drawable previous = target.getDrawable();
                            if (previous instanceof Animatable) {
                                ((Animatable) previous).stop();
                            }
                            target.setImageDrawable(new w_2(context, cached, previous, 1, false));
                            if (picasso.j) {
                                F.c("Main", "completed", request.d(), "from ".concat("MEMORY"));
                            }
                        } else {
                            Drawable placeholder;
                            if (r.b != 0) {
                                placeholder = picasso.c.getDrawable(r.b);
                            } else {
                                placeholder = null;
                            }

                            target.setImageDrawable(placeholder);
                            if (target.getDrawable() instanceof Animatable) {
                                ((Animatable) target.getDrawable()).start();
                            }
                            // On a miss the placeholder stays while a request carrying the same
                            // key is handed to picasso.c.
                            picasso.c(new q1.k_2(picasso, target, request, key));
                        }
                    }
                }

                // The listener captures the position at bind time and is replaced on every rebind.
                thumbnailHolder.container.setOnClickListener(new ThumbnailClickListener(this, position, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0:
                View view = new View(parent.getContext());
                // Swatch size is 40 dp in pixels, so 120 px at density 3.0.
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, parent.getResources().getDisplayMetrics());
                view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                return new ColorViewHolder(this, view);
            default:
                // Inflating with the parent but not attaching it gives correct layout params and
                // leaves adding the view to RecyclerView.
                View thumbnailView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thumbnail, parent, false);
                ThumbnailHolder holder = new ThumbnailHolder(thumbnailView);
                holder.thumbnail = thumbnailView.findViewById(R.id.thumbnail);
                holder.container = thumbnailView.findViewById(R.id.relThumb);
                return holder;
        }
    }
}
