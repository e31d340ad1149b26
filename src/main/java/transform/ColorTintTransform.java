/*
 * Copies the source into a pooled ARGB_8888 bitmap of the same size, then floods it with color
 * through Canvas.drawColor. Its default source-over blending lets the picture show through more as
 * the colour's alpha falls. The cache identity rests on the id and the colour int alone.
 */
package transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that lays color over the picture, as opaque as the colour's alpha. The
 * colour is part of the cache key, so each value gives its own result.
 */
public final class ColorTintTransform extends BitmapTransformation {
    private static final String ID = "transform.ColorTintTransform";
    public final int color;

    public ColorTintTransform(int color) {
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The null paint draws the source unscaled at the top-left corner, so it covers the whole
        // result.
        canvas.drawBitmap(toTransform, 0, 0, null);
        // An alpha of 127 blends the colour at about half strength, while an alpha of 255 hides
        // the picture completely.
        canvas.drawColor(color);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColorTintTransform && ((ColorTintTransform) o).color == color;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal colours give equal hashes.
        return ID.hashCode() * 31 + color;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        messageDigest.update(ByteBuffer.allocate(4).putInt(color).array());
    }
}
