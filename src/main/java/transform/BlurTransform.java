/*
 * Copies the source's pixels into an int array and blurs them with two running-sum passes, across
 * rows then down columns. The result goes into a pooled ARGB_8888 bitmap of the source's size.
 * Each output channel is the integer mean over a window of up to 2 × radius + 1 pixels, narrower
 * at the edges. equals, hashCode and the disk cache key use only the class id and radius.
 */
package transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that box-blurs the picture by radius pixels, across and then down. The
 * radius is part of the cache key, so each value gives its own result.
 */
public final class BlurTransform extends BitmapTransformation {
    private static final String ID = "transform.BlurTransform";
    public final int radius;

    public BlurTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        // The second pass reads the first pass's output, so each pixel becomes the mean of a (2 ×
        // radius + 1) square, clipped at the borders.
        pixels = blur(blur(pixels, width, height, true), width, height, false);
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // setPixels overwrites every pixel, so nothing the pooled bitmap held before shows
        // through.
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** One pass of a running-sum box blur along rows (across) or columns (down). */
    private int[] blur(int[] src, int width, int height, boolean across) {
        int[] out = new int[src.length];
        int lines = across ? height : width;
        int length = across ? width : height;
        for (int line = 0; line < lines; line++) {
            long[] sum = new long[4];
            int count = 0;
            // Seeds the window for i = 0 with pixels 0 to radius, or fewer on a shorter line.
            // count is the window size and stays at least 1 on a non-empty line.
            for (int i = 0; i <= Math.min(radius, length - 1); i++, count++) {
                add(sum, src[index(line, i, width, across)], 1);
            }
            for (int i = 0; i < length; i++) {
                // Channels are packed back as A, R, G, B. With radius 2 and one red 255 in a line
                // whose red is otherwise 0, the five pixels around it get 255 / 5 = 51.
                out[index(line, i, width, across)] = (int) (sum[0] / count) << 24 | (int) (sum[1] / count) << 16
                        | (int) (sum[2] / count) << 8 | (int) (sum[3] / count);
                // After writing i, pixel i - radius leaves the window and i + radius + 1 enters,
                // so the window for i + 1 is its own clipped span.
                if (i - radius >= 0) {
                    add(sum, src[index(line, i - radius, width, across)], -1);
                    count--;
                }
                if (i + radius + 1 < length) {
                    add(sum, src[index(line, i + radius + 1, width, across)], 1);
                    count++;
                }
            }
        }
        return out;
    }

    private static int index(int line, int i, int width, boolean across) {
        return across ? line * width + i : i * width + line;
    }

    private static void add(long[] sum, int color, int sign) {
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xFF);
        sum[2] += sign * (color >> 8 & 0xFF);
        sum[3] += sign * (color & 0xFF);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransform && ((BlurTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // The radius follows the id as four big-endian bytes, so each radius gets its own disk
        // cache entry.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
