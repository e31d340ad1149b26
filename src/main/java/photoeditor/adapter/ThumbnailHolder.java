/*
 * ViewHolder that only carries references; the constructor leaves thumbnail and container null for
 * the code that creates the holder to assign.
 */
package photoeditor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A cell of the My Photos grid: the thumbnail and the layout that takes its taps.
 */
public final class ThumbnailHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public RelativeLayout container;

    public ThumbnailHolder(View itemView) {
        super(itemView);
    }
}
