/*
 * When the dialog's colour button is clicked, opens the activity's colour picker for it. Each
 * click passes a fresh EditActionCallback built with code 2 and the activity.
 */
package photoeditor.ui;

import android.view.View;
import android.widget.Button;

import com.luck.newversionphotoeditorpro.EditImageActivity;

import photoeditor.callback.EditActionCallback;

public final class ColorButtonClickListener implements View.OnClickListener {
    public final EditImageActivity activity;
    public final Button button;

    public ColorButtonClickListener(EditImageActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        activity.showColorPicker(button, new EditActionCallback(2, activity));
    }
}
