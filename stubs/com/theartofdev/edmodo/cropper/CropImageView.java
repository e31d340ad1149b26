/*
 * Stand-in, written for this project, for the cropper library's CropImageView (not served here):
 * shows the bitmap it is given from the top-left corner, fitted to the view, with a CropOverlayView
 * over it.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CropImageView extends FrameLayout {
    public final ImageView imageView;
    public final CropOverlayView overlay;
    public Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        // Pins the picture to the top-left corner, unlike the library, which centres it in the
        // view.
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        overlay = new CropOverlayView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        overlay.setPicture(bitmap.getWidth(), bitmap.getHeight());
    }
}
