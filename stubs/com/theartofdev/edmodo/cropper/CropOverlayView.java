/*
 * Stand-in, written for this project, for the cropper library's CropOverlayView (not served here):
 * draws the crop window held in c and resizes it with a pinch through the app's
 * ScaleGestureListener(overlay, 1).
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import photoeditor.ui.ScaleGestureListener;

public class CropOverlayView extends View {
    public final CropWindowHandler c = new CropWindowHandler();
    public final ScaleGestureDetector scaleDetector;
    private final Paint paint = new Paint();

    public CropOverlayView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureListener(this, 1));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    /** The picture's size in pixels; the window starts over the whole picture. */
    public void setPicture(int width, int height) {
        c.i = width;
        c.j = height;
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        c.e = w;
        c.f = h;
        fit();
    }

    /** Scales the picture into the view, keeping its aspect, as the image view shows it. */
    private void fit() {
        if (c.i <= 0 || c.j <= 0 || c.e <= 0 || c.f <= 0) return;
        float scale = Math.max(c.i / c.e, c.j / c.f);
        c.k = scale;
        c.l = scale;
        c.a.set(0, 0, c.i / scale, c.j / scale);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scaleDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(c.a, paint);
    }
}
