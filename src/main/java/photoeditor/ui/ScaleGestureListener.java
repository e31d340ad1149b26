/*
 * Handles pinch gestures in two ways, chosen by mode. Mode 0 multiplies the editor's zoomScale,
 * clamps it and applies it to the image view. Any other mode rebuilds a crop overlay's window
 * around the pinch focus, sized from the finger spans. That rectangle is accepted only when it
 * stays unflipped and inside the handler's limits.
 */
package photoeditor.ui;

import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.ScaleGestureDetector;

import com.luck.newversionphotoeditorpro.EditImageActivity;
import com.theartofdev.edmodo.cropper.CropOverlayView;

public final class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final int mode;
    public final KeyEvent.Callback target;
    public ScaleGestureListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        switch (mode) {
            case 0:
                float scaleFactor = detector.getScaleFactor();
                EditImageActivity activity = (EditImageActivity) target ;
                // Factors multiply, so successive pinch steps accumulate before clamping to
                // 0.5..3.0. For example, 2.5 times 1.4 gives 3.5, which becomes 3.0.
                activity.zoomScale *= scaleFactor;
                activity.zoomScale = Math.max(0.5f, Math.min(activity.zoomScale, 3.0f)); // Limit range

                // Using the same factor on both axes keeps the image's aspect ratio.
                activity.imageView.setScaleX(activity.zoomScale);
                activity.imageView.setScaleY(activity.zoomScale);
                return true;
            default:
                CropOverlayView overlay = (CropOverlayView) target;
                RectF cropRect = overlay.cropWindowHandler.getRect();
                float x = detector.getFocusX();
                float y = detector.getFocusY();
                // The new rectangle is centred on the focus with the spans as its size. For
                // example, focus (200, 300) and spans 100 by 60 give left 150, top 270, right 250,
                // bottom 330.
                float halfHeight = detector.getCurrentSpanY() / 2;
                float halfWidth = detector.getCurrentSpanX() / 2;
                float newTop = y - halfHeight;
                float newLeft = x - halfWidth;
                float newRight = x + halfWidth;
                float newBottom = y + halfHeight;
                // if rectangle was flipped over itself, just skip
                if (newLeft < newRight && newTop <= newBottom) {
                    // The rectangle must fit inside 0 and the smaller of two limits from the
                    // overlay's crop window handler on each axis. Otherwise this step is dropped
                    // and the old rectangle stays.
                    if (newLeft >= 0
                            && newRight <= Math.min(overlay.cropWindowHandler.maxCropWindowWidth,
                                    overlay.cropWindowHandler.maxCropResultWidth / overlay.cropWindowHandler.scaleFactorWidth)
                            && newTop >= 0
                            && newBottom <= Math.min(overlay.cropWindowHandler.maxCropWindowHeight,
                                    overlay.cropWindowHandler.maxCropResultHeight / overlay.cropWindowHandler.scaleFactorHeight)) {
                        // The accepted rectangle is written to the handler's edges, and the
                        // overlay is redrawn.
                        cropRect.set(newLeft, newTop, newRight, newBottom);
                        overlay.cropWindowHandler.edges.set(cropRect);
                        overlay.invalidate();
                    }
                }
                // Returning true in both modes tells the detector the step was consumed, so the
                // next scale factor is measured from this span.
                return true;
        }
    }
}
