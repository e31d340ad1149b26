/*
 * Holds one colour swatch view for a ThumbnailAdapter, keeping that adapter in owner, and gives
 * the view a click listener built from code 4 and this holder.
 */
package photoeditor.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import photoeditor.callback.EditActionCallback;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public final ThumbnailAdapter owner;

    public ColorViewHolder(ThumbnailAdapter adapter, View itemView) {
        super(itemView);
        owner = adapter;
        itemView.setOnClickListener(new EditActionCallback(4, this));
    }
}
