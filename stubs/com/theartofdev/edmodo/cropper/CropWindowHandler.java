/*
 * Stand-in, written for this project, for the cropper library's crop window state (not served
 * here): the window's edges, the view's limits, the picture's size and its scale.
 */
package com.theartofdev.edmodo.cropper;

import android.graphics.RectF;

public class CropWindowHandler {
    public final RectF edges = new RectF();
    public float maxCropWindowWidth, maxCropWindowHeight, maxCropResultWidth, maxCropResultHeight;
    public float scaleFactorWidth = 1, scaleFactorHeight = 1;

    /** A copy of the crop window. */
    public RectF getRect() {
        return new RectF(edges);
    }
}
