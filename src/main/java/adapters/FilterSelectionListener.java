/*
 * Callback through which the filter strip reports the tapped item.
 */
package adapters;

import photoeditor.ui.NamedValue;

/**
 * Told when an item of the filter strip is tapped.
 */
public interface FilterSelectionListener {
    void onFilterSelected(NamedValue item);
}
