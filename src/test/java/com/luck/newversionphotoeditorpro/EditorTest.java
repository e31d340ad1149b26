/*
 * Robolectric tests that open EditImageActivity on a small generated PNG and drive its filter
 * strip, intensity bar and touch painting. The helpers wait for Glide by idling the main looper
 * until the image view's drawable changes. Glide is torn down after each test so loads and caches
 * do not carry over. Pixel checks read real bitmap values. Filter checks read the text record that
 * Robolectric's shadow bitmaps keep of what was drawn on them.
 */
package com.luck.newversionphotoeditorpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The editor opens on a picture, filters apply at the bar's value, Splash Color paints. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** A 40 x 30 blue picture with one red pixel at (5, 5), opened in the editor as the landing does. */
    static EditImageActivity openEditor(File dir) throws Exception {
        // The lone red pixel gives the filters something to act on: the blur spreads it, and the
        // original keeps it.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        picture.setPixel(5, 5, Color.RED);
        File file = new File(dir, "picture.png");
        // PNG keeps pixel values exactly, so the red pixel decodes as pure Color.RED; the quality
        // argument has no effect for PNG.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture's Uri goes in as a string extra named input_uri.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class)
                .putExtra("input_uri", Uri.fromFile(file).toString());
        // setup() takes the activity through create, start and resume, so its views exist and the
        // first load has begun.
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        // With null as old, any drawable counts, which means the first load has finished.
        awaitImage(editor.imageView, null);
        return editor;
    }

    /** Idles the main looper until Glide puts a drawable other than old into the view. */
    static Bitmap awaitImage(ImageView view, Drawable old) throws InterruptedException {
        await(() -> view.getDrawable() != null && view.getDrawable() != old);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Idles the main looper until done holds, for at most about ten seconds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 1000 rounds of idling plus a 10 ms sleep bound the wait at about ten seconds. The sleep
        // gives Glide's background threads time to decode.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // done is checked once more, so a condition that turned true on the last round still
        // passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    static void clickFilter(EditImageActivity editor, int position) {
        // Scrolling and idling lay the row out, so findViewHolderForAdapterPosition does not
        // return null for an item off screen.
        editor.filterList.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        editor.filterList.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static Bitmap tapFilter(EditImageActivity editor, int position) throws InterruptedException {
        // The current drawable is captured before the click, so the wait ends only on the new
        // filter's result.
        Drawable old = editor.imageView.getDrawable();
        clickFilter(editor, position);
        return awaitImage(editor.imageView, old);
    }

    static String description(Bitmap bitmap) {
        return shadowOf(bitmap).getDescription();
    }

    @Test
    public void opensOnThePictureWithOriginalSelected() throws Exception {
        EditImageActivity editor = openEditor(tmp.getRoot());
        Bitmap shown = ((BitmapDrawable) editor.imageView.getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(5, 5));
        // There are six filters, and 0, the unfiltered original, is selected at start.
        assertEquals(6, editor.filterList.getAdapter().getItemCount());
        assertEquals(0, editor.filterAdapter.selectedPosition);
    }

    @Test
    public void aTappedFilterAppliesAtTheBarsValue() throws Exception {
        EditImageActivity editor = openEditor(tmp.getRoot());
        // The bar starts at 50, the value the gray and tint filters are applied at.
        assertEquals(50, editor.intensitySeekBar.getProgress());

        Bitmap gray = tapFilter(editor, 2);
        assertEquals(editor.originalBitmap.getWidth(), gray.getWidth());
        assertTrue(description(gray).contains("ColorMatrixColorFilter"));

        Bitmap tinted = tapFilter(editor, 3);
        // The tint's alpha is 127 here and 204 at 80 later, both equal to 255 × progress / 100
        // rounded down.
        assertTrue(description(tinted).contains("draw color " + Color.argb(127, 200, 100, 100)));

        // Radius 2 spreads the red pixel over 5 x 5: 255 / 5 across, then / 5 down.
        editor.intensitySeekBar.setProgress(2);
        Bitmap blurred = tapFilter(editor, 1);
        assertEquals(10, Color.red(blurred.getPixel(5, 5)));
        // (7, 3) is two columns right and two rows up, still inside the 5 × 5 square. (8, 5) is
        // three columns away and stays 0.
        assertEquals(10, Color.red(blurred.getPixel(7, 3)));
        assertEquals(0, Color.red(blurred.getPixel(8, 5)));

        // Tapping the original brings back the exact red pixel and moves the selection to 0.
        Bitmap original = tapFilter(editor, 0);
        assertEquals(Color.RED, original.getPixel(5, 5));
        assertEquals(0, editor.filterAdapter.selectedPosition);
    }

    @Test
    public void movingTheBarReappliesTheSelectedFilterAtTheNewValue() throws Exception {
        EditImageActivity editor = openEditor(tmp.getRoot());
        Bitmap before = tapFilter(editor, 3);
        Drawable old = editor.imageView.getDrawable();
        editor.intensitySeekBar.setProgress(80);
        // Calling the listener by hand with fromUser true acts like a drag; setProgress by itself
        // reports fromUser false.
        shadowOf(editor.intensitySeekBar).getOnSeekBarChangeListener().onProgressChanged(editor.intensitySeekBar, 80, true);
        Bitmap after = awaitImage(editor.imageView, old);
        assertNotEquals(before, after);
        assertTrue(description(after).contains("draw color " + Color.argb(204, 200, 100, 100)));
        // The new result is a tint alone, with no colour-matrix step in it.
        assertTrue(!description(after).contains("ColorMatrixColorFilter"));
    }

    @Test
    public void splashColorPaintsTheOriginalColoursBackWhereTouched() throws Exception {
        EditImageActivity editor = openEditor(tmp.getRoot());
        // Robolectric's ImageDecoder, behind MediaStore.getBitmap, gives no pixels: paint from a known picture.
        editor.originalBitmap = ((BitmapDrawable) editor.imageView.getDrawable()).getBitmap();
        // Position 5 shows editedBitmap, a colour-matrix copy; the touches are expected to paint
        // from originalBitmap.
        clickFilter(editor, 5);
        assertSame(editor.editedBitmap, ((BitmapDrawable) editor.imageView.getDrawable()).getBitmap());
        assertTrue(description(editor.editedBitmap).contains("ColorMatrixColorFilter"));

        touch(editor, 5, 5);
        // One touch draws one circle centred on the touch point, in the original's colour there
        // (red at (5, 5)), with stroke width 50.
        assertEquals(1, shadowOf(editor.editCanvas).getCirclePaintHistoryCount());
        assertEquals(5f, shadowOf(editor.editCanvas).getDrawnCircle(0).centerX, 0f);
        assertEquals(Color.RED, editor.brushPaint.getColor());
        assertEquals(50f, editor.brushPaint.getStrokeWidth(), 0f);

        // (100, 100) lies beyond the 40 × 30 picture, and no circle is added.
        touch(editor, 100, 100);
        assertEquals(1, shadowOf(editor.editCanvas).getCirclePaintHistoryCount());

        // Another filter ends the painting.
        clickFilter(editor, 2);
        // After another filter is chosen, touches draw nothing more.
        touch(editor, 6, 6);
        assertEquals(1, shadowOf(editor.editCanvas).getCirclePaintHistoryCount());
    }

    static void touch(EditImageActivity editor, float x, float y) {
        // Only an ACTION_DOWN is sent, with downTime, eventTime and metaState all 0.
        editor.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }
}
