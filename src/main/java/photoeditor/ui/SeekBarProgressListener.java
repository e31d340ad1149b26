/*
 * When the user drags the bar, re-applies the activity's currently selected filter, passing the
 * new progress to applyFilter. Every mode runs the same steps.
 */
package photoeditor.ui;

import android.widget.SeekBar;

import com.luck.newversionphotoeditorpro.EditImageActivity;

import adapters.FontSelection;

public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final EditImageActivity activity;

    public SeekBarProgressListener(EditImageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                // Changes made in code (fromUser false) are ignored, so setting the bar
                // programmatically does not re-apply a filter.
                if (!fromUser) return;
                FontSelection fontSelection = activity.filterAdapter;
                // The item is taken at the adapter's selectedPosition; a null entry skips
                // applyFilter, otherwise its name selects the filter.
                NamedValue f = (NamedValue) fontSelection.items.get(fontSelection.selectedPosition);
                if (f != null) activity.applyFilter(f.name, progress);
                break;
            default:
                if (!fromUser) return;
                FontSelection fontSelection2 = activity.filterAdapter;
                NamedValue f2 = (NamedValue) fontSelection2.items.get(fontSelection2.selectedPosition);
                if (f2 != null) activity.applyFilter(f2.name, progress);
        }
    }

    /**
     * Start and stop of a drag need no action, because filtering happens on each progress change.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
