/*
 * Stand-in, written for this project, for the cropper library's crop window state (not served
 * here): a the window's edges, e/f the view's limits, i/j the picture's size, k/l its scale.
 */
package com.theartofdev.edmodo.cropper;

import android.graphics.RectF;

public class CropWindowHandler {
    public final RectF a = new RectF();
    public float e, f, i, j;
    public float k = 1, l = 1;

    /** A copy of the crop window. */
    public RectF a() {
        return new RectF(a);
    }
}
