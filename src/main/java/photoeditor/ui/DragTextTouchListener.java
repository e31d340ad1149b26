/*
 * Moves a text overlay with the finger, and treats a press shorter than 200 ms as a tap that opens
 * the colour picker for that text. downX, downY and downTime carry state from ACTION_DOWN to later
 * events.
 */
package photoeditor.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.luck.newversionphotoeditorpro.EditImageActivity;

import photoeditor.callback.EditActionCallback;

public final class DragTextTouchListener implements View.OnTouchListener {
    public final EditImageActivity activity;
    public float downX, downY;
    public long downTime;


    public DragTextTouchListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stores the offset between the view and the raw screen touch, and ACTION_MOVE
                // keeps that offset. For example, view x 100 and touch 150 give -50, so a move to
                // 180 puts the view at 130.
                downX = v.getX() - event.getRawX();
                downY = v.getY() - event.getRawY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                v.setX(event.getRawX() + downX);
                v.setY(event.getRawY() + downY);
                break;
            case MotionEvent.ACTION_UP:
                if (System.currentTimeMillis() - downTime < 200) {
                    // treat as click
                    TextView tv = (TextView) v;

                    // A throwaway button carries the text's current colour into the picker.
                    Button colorBtn = new Button(activity);
                    colorBtn.setBackgroundColor(tv.getCurrentTextColor());
                    activity.showColorPicker(colorBtn, new EditActionCallback(3, tv));
                }
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }
}
