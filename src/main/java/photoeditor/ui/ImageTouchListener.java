package photoeditor.ui;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.luck.newversionphotoeditorpro.EditImageActivity;

/**
 * Behaviour depends on mode. Mode 0 paints original-bitmap colours onto the edit canvas. Mode 1
 * forwards events to the scale detector. Any other mode casts target to
 * DropdownMenuEndIconDelegate and reacts only to ACTION_UP.
 */
public final class ImageTouchListener implements View.OnTouchListener {
    public final int mode;
   public final Object target;
    public ImageTouchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                EditImageActivity activity = (EditImageActivity) target;
                // Returning false leaves the event unhandled when there is nothing to paint on or
                // splashMode is not 4.
                if (activity.editedBitmap == null || activity.splashMode != 4) return false;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        float x = event.getX();
                        float y = event.getY();

                        // Get pixel color from the original bitmap
                        Bitmap source = activity.originalBitmap;
                        if (source != null && activity.editedBitmap != null) {
                            // View coordinates are used as bitmap pixels without scaling, and the
                            // cast truncates, so 12.9 becomes 12.
                            int px = (int) x;
                            int py = (int) y;
                            // Ignore touches outside the bitmap
                            if (px >= 0 && py >= 0 && px < source.getWidth() && py < source.getHeight()) {
                                int color = source.getPixel(px, py);
                                activity.brushPaint.setColor(color); // Set the brush color
                                activity.editCanvas.drawCircle(x, y, activity.brushPaint.getStrokeWidth() / 2, activity.brushPaint);
                            }
                        }

                        // Runs even when the touch fell outside the bitmap and nothing was drawn.
                        activity.imageView.invalidate();
                        // Consuming ACTION_DOWN is what keeps the following ACTION_MOVE events
                        // coming to this listener.
                        return true;
                }
                return false;
            case 1:
                ((EditImageActivity) target).scaleDetector.onTouchEvent(event);
                return true;
            default:
                DropdownMenuEndIconDelegate delegate = (DropdownMenuEndIconDelegate) target;
                if ((event.getAction() != MotionEvent.ACTION_UP)) {
                    return false;
                }
                long now = System.currentTimeMillis();
                long elapsed = now - delegate.dropdownPopupActivatedAt;

                // An elapsed time outside 0..300 ms clears dropdownPopupDirty before
                // showHideDropdown() runs. A backwards clock jump also falls outside this range.
                if (!(elapsed >= 0 && elapsed <= 300)) {
                     delegate.dropdownPopupDirty = false;
                }
                delegate.showHideDropdown();
                delegate.dropdownPopupDirty = true;
                delegate.dropdownPopupActivatedAt = System.currentTimeMillis();
                // Returning false lets the view's own touch handling still see the ACTION_UP.
                return false;
        }
    }
}
