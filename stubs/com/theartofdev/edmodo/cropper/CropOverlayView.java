/*
 * Stand-in, written for this project, for the cropper library's CropOverlayView (not served here):
 * draws the crop window held in cropWindowHandler and resizes it with a pinch through the app's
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
    public final CropWindowHandler cropWindowHandler = new CropWindowHandler();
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
        cropWindowHandler.maxCropResultWidth = width;
        cropWindowHandler.maxCropResultHeight = height;
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cropWindowHandler.maxCropWindowWidth = w;
        cropWindowHandler.maxCropWindowHeight = h;
        fit();
    }

    /** Scales the picture into the view, keeping its aspect, as the image view shows it. */
    private void fit() {
        CropWindowHandler handler = cropWindowHandler;
        if (handler.maxCropResultWidth <= 0 || handler.maxCropResultHeight <= 0
                || handler.maxCropWindowWidth <= 0 || handler.maxCropWindowHeight <= 0) return;
        float scale = Math.max(handler.maxCropResultWidth / handler.maxCropWindowWidth,
                handler.maxCropResultHeight / handler.maxCropWindowHeight);
        handler.scaleFactorWidth = scale;
        handler.scaleFactorHeight = scale;
        // The window starts over the whole fitted picture; by default the library insets the first
        // window by a tenth of the image on each side.
        handler.edges.set(0, 0, handler.maxCropResultWidth / scale, handler.maxCropResultHeight / scale);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only pinches reach the window here; the library's overlay also moves the window and
        // drags its edges and corners by touch.
        return scaleDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(cropWindowHandler.edges, paint);
    }
}
