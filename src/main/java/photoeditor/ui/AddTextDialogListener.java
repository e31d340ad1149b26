/*
 * Handles the Add button of the add-text dialog. It reads the typed text and the size seek bar
 * and, unless the text is empty, adds a draggable TextView centred in the activity's content
 * frame. The text takes the activity's selectedColor as it stands when Add is pressed.
 */
package photoeditor.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.luck.newversionphotoeditorpro.EditImageActivity;

public final class AddTextDialogListener implements DialogInterface.OnClickListener {
    public final EditImageActivity activity;
    public final EditText editText;
    public final SeekBar seekBar;

    public AddTextDialogListener(EditImageActivity activity, EditText editText, SeekBar seekBar) {
        this.activity = activity;
        this.editText = editText;
        this.seekBar = seekBar;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Editable text = editText.getText();
        String content = text.toString();
        // An empty string returns before any view is built, so the frame gains no child.
        if (content.isEmpty()) return;

        int progress = seekBar.getProgress();

        TextView tv = new TextView(activity);
        tv.setText(content);
        // The progress is used directly as a size in scaled pixels, so progress 0 gives an
        // invisible size of 0.
        tv.setTextSize(progress);
        tv.setTextColor(activity.selectedColor);
        tv.setShadowLayer(1f, 0, 1, Color.BLACK);
        // This listener lets the text be dragged, and a short tap opens the colour picker for it.
        tv.setOnTouchListener(new DragTextTouchListener(activity));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;
        activity.contentFrame.addView(tv, params);
    }
}
