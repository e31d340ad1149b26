package photoeditor.ui;

import android.view.View;

import f0.V_2;

public final class ColorViewHolder extends V_2 {
    public final ThumbnailAdapter owner;

    public ColorViewHolder(ThumbnailAdapter adapter, View itemView) {
        super(itemView);
        owner = adapter;
        // The click listener is attached once per holder, not on every bind.
        itemView.setOnClickListener(new com.google.android.material.datepicker.k_2(4, this));
    }
}
