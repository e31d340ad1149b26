/*
 * Binds each NamedValue of items into an item_filter row and greys the row at selectedPosition.
 * The row shows the item's value as an image resource and its name as the label. A tap moves
 * selectedPosition, redraws the old and the new row, then hands the tapped item to listener. The
 * owner sets all three public fields before the strip is shown.
 */
package adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.newversionphotoeditorpro.R;

import java.util.List;

import photoeditor.ui.NamedValue;

/**
 * The filter strip: each NamedValue shows its drawable and name, and the item at selectedPosition
 * is marked. A tap selects the item and tells the listener.
 */
public final class FontSelection extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<NamedValue> items;
    public int selectedPosition;
    public FilterSelectionListener listener;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is used, and the views are looked
        // up again on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NamedValue item = items.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.filterImage)).setImageResource(item.value);
        ((TextView) holder.itemView.findViewById(R.id.filterName)).setText(item.name);
        holder.itemView.setBackgroundColor(position == selectedPosition ? Color.LTGRAY : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            int previous = selectedPosition;
            // The holder's current adapter position is read at tap time, because the position it
            // was bound at may be stale after items move.
            selectedPosition = holder.getAdapterPosition();
            // Both rows are rebound so the old one loses its grey and only the new one keeps it.
            // With previous 0 and a tap on row 3, rows 0 and 3 are redrawn.
            notifyItemChanged(previous);
            notifyItemChanged(selectedPosition);
            listener.onFilterSelected(items.get(selectedPosition));
        });
    }
}
