/*
 * Robolectric tests for the editor's tool buttons, each starting from openEditor's 40 × 30
 * picture. Gestures are built by hand from multi-pointer MotionEvents and sent with
 * dispatchTouchEvent. Dialogs are reached through ShadowDialog's latest dialog, so each helper
 * must run right after the dialog it expects has opened. The custom Canvas shadow records every
 * drawText call, which lets the save test check where text lands on the exported picture. Glide
 * and the recorded texts are reset after every test.
 */
package com.luck.newversionphotoeditorpro;

import static com.luck.newversionphotoeditorpro.EditorTest.openEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.theartofdev.edmodo.cropper.CropOverlayView;
import com.theartofdev.edmodo.cropper.CropWindowHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreProvider;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

/** The editor's filter panel, crop, text, zoom and save buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorToolsTest.TextRecordingCanvas.class)
public class EditorToolsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Records the texts drawn on any canvas, which Robolectric's legacy graphics does not rasterise. */
    @Implements(Canvas.class)
    public static class TextRecordingCanvas extends ShadowLegacyCanvas {
        /**
         * Static because Robolectric creates a shadow per Canvas; tearDown clears it so one test's
         * texts never reach the next.
         */
        static final List<String> texts = new ArrayList<>();

        @Implementation
        @Override
        protected void drawText(String text, float x, float y, Paint paint) {
            texts.add(text + " " + x + " " + y + " " + paint.getTextSize());
            // Calls on to the legacy shadow so its own drawing record is still kept.
            super.drawText(text, x, y, paint);
        }
    }

    @After
    public void tearDown() {
        Glide.tearDown();
        TextRecordingCanvas.texts.clear();
    }

    static void idle() {
        // Runs the tasks queued on the main looper, such as posted layout and dialog work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filterButtonTogglesThePanel() throws Exception {
        EditImageActivity editor = openEditor(tmp.getRoot());
        // The filter panel is open at start, and each filterButton tap flips it.
        assertEquals(View.VISIBLE, editor.filterPanel.getVisibility());
        editor.filterButton.performClick();
        assertEquals(View.GONE, editor.filterPanel.getVisibility());
        editor.filterButton.performClick();
        assertEquals(View.VISIBLE, editor.filterPanel.getVisibility());
        // Toggling filters never brings up the crop panel or the crop view.
        assertEquals(View.GONE, editor.cropPanel.getVisibility());
        assertEquals(View.GONE, editor.cropView.getVisibility());
    }

    @Test
    public void cropModeShowsThePictureAndAPinchMovesTheWindowWithinItsLimits() throws Exception {
        EditImageActivity editor = openEditor(tmp.getRoot());
        editor.cropModeButton.performClick();
        idle();
        // Crop mode hands the crop view the very bitmap the image view shows, not a copy.
        assertSame(((BitmapDrawable) editor.imageView.getDrawable()).getBitmap(), editor.cropView.bitmap);
        assertEquals(View.VISIBLE, editor.cropView.getVisibility());
        assertEquals(View.GONE, editor.imageView.getVisibility());
        // The other tools are disabled while cropping.
        assertFalse(editor.filterButton.isEnabled() || editor.textButton.isEnabled() || editor.zoomButton.isEnabled());

        CropOverlayView overlay = editor.cropView.overlay;
        CropWindowHandler window = overlay.cropWindowHandler;
        // The starting window is the largest allowed: the view-space maximum, or the result
        // maximum scaled back to view space, whichever is smaller.
        float width = Math.min(window.maxCropWindowWidth, window.maxCropResultWidth / window.scaleFactorWidth);
        float height = Math.min(window.maxCropWindowHeight, window.maxCropResultHeight / window.scaleFactorHeight);
        assertEquals(new RectF(0, 0, width, height), window.getRect());

        // A centred pinch ending at a span of half the size shrinks the window from (0, 0, w, h)
        // to the centred half (w / 4, h / 4, 3w / 4, 3h / 4).
        pinch(overlay, width / 2, height / 2, new float[]{width / 2, height / 2});
        assertEquals(new RectF(width / 4, height / 4, width * 3 / 4, height * 3 / 4), window.getRect());
        // SystemClock.sleep advances Robolectric's clock, so the next pinch starts at a later
        // time.
        SystemClock.sleep(1000);
        // Centred 10 from the right edge, the same half-size pinch would push the window past the
        // picture, so the window stays where it was.
        pinch(overlay, width - 10, height / 2, new float[]{width / 2, height / 2});
        assertEquals(new RectF(width / 4, height / 4, width * 3 / 4, height * 3 / 4), window.getRect());

        // Leaving crop mode brings back the image view and re-enables the tools.
        editor.cropModeButton.performClick();
        assertEquals(View.GONE, editor.cropView.getVisibility());
        assertEquals(View.VISIBLE, editor.imageView.getVisibility());
        assertTrue(editor.filterButton.isEnabled() && editor.textButton.isEnabled() && editor.zoomButton.isEnabled());
    }

    /** Two fingers down near (x, y), then moved apart to each span in turn, then lifted. */
    static void pinch(View view, float x, float y, float[]... spans) {
        // The first finger goes down 10 left of (x, y), then the second joins 10 right of it as
        // pointer index 1, so the starting span is 20.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x - 10, y));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x - 10, y, x + 10, y));
        float[] last = null;
        for (float[] span : spans) {
            // Each span puts the fingers at (x ∓ span[0] / 2, y ∓ span[1] / 2). For example, span
            // {200, 0} at (150, 150) gives fingers at (50, 150) and (250, 150).
            last = new float[]{x - span[0] / 2, y - span[1] / 2, x + span[0] / 2, y + span[1] / 2};
            view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, last));
        }
        // Pointer 1 lifts first, then pointer 0 lifts at its last position.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, last));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, last[0], last[1]));
    }

    static MotionEvent event(int action, float... xy) {
        // xy holds one x, y pair per pointer, and the pointers get ids 0, 1, … in that order.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down and event time are both now, scales are 1 and the source is the touchscreen.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** Opens the add-text dialog and fills in the text and size; the dialog is left open. */
    static AlertDialog textDialog(EditImageActivity editor, String text, int size) {
        editor.textButton.performClick();
        // The add-text dialog is the latest one shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textInput)).setText(text);
        ((SeekBar) dialog.findViewById(R.id.seekTextSize)).setProgress(size);
        return dialog;
    }

    /** Taps the swatch at position in the colour grid dialog that is showing. */
    static void pickSwatch(int position) {
        idle();
        // The colour grid is whatever dialog is latest, so it must have been opened just before.
        Dialog grid = ShadowDialog.getLatestDialog();
        RecyclerView colors = grid.findViewById(R.id.colorGrid);
        colors.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void addTextPutsAColouredTextInTheMiddleAndEmptyTextAddsNothing() throws Exception {
        EditImageActivity editor = openEditor(tmp.getRoot());
        // The new TextView is expected as the next child after the existing ones.
        int children = editor.contentFrame.getChildCount();

        AlertDialog dialog = textDialog(editor, "Hello", 30);
        dialog.findViewById(R.id.colorButton).performClick();
        // Swatch 2 is red, and the pick is kept in editor.selectedColor for the new text.
        pickSwatch(2);
        assertEquals(Color.RED, editor.selectedColor);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        TextView text = (TextView) editor.contentFrame.getChildAt(children);
        assertEquals("Hello", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        // Size 30 is in sp, so the view's pixel size is 30 × scaledDensity.
        assertEquals(30 * editor.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01f);
        // The text is centred horizontally to within one pixel.
        assertEquals((editor.contentFrame.getWidth() - text.getWidth()) / 2f, text.getX(), 1f);

        // Confirming with empty text adds no view, so the count stays one above the start.
        textDialog(editor, "", 30).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(children + 1, editor.contentFrame.getChildCount());
    }

    @Test
    public void aTextIsDraggedAndAQuickTapRecoloursIt() throws Exception {
        EditImageActivity editor = openEditor(tmp.getRoot());
        textDialog(editor, "Move me", 20).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TextView text = (TextView) editor.contentFrame.getChildAt(editor.contentFrame.getChildCount() - 1);
        float x = text.getX();
        float y = text.getY();

        // The touch moves by (30, 20), and the text is expected to move by the same amount.
        text.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        text.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 130, 120));
        // The 500 ms hold before release keeps this gesture from counting as a quick tap.
        SystemClock.sleep(500);
        text.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 130, 120));
        assertEquals(x + 30, text.getX(), 0.01f);
        assertEquals(y + 20, text.getY(), 0.01f);
        Dialog before = ShadowDialog.getLatestDialog();

        // Down and up at the same point with no move makes a quick tap, which opens a new colour
        // grid.
        text.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 130, 120));
        text.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 130, 120));
        assertTrue(ShadowDialog.getLatestDialog() != before);
        // Swatch 3 is green and goes straight to this text's colour.
        pickSwatch(3);
        assertEquals(Color.GREEN, text.getCurrentTextColor());
    }

    @Test
    public void zoomScalesThePictureBetweenHalfAndThreeTimes() throws Exception {
        EditImageActivity editor = openEditor(tmp.getRoot());
        editor.zoomButton.performClick();
        // Zoom mode shows in the button's label.
        assertEquals("Exit Zoom", editor.zoomButton.getText().toString());

        // Spans 200 then 400 double the scale to 2.
        pinch(editor.imageView, 150, 150, new float[]{200, 0}, new float[]{400, 0});
        assertEquals(2f, editor.imageView.getScaleX(), 0.01f);
        SystemClock.sleep(1000);
        // Spans 200 to 600 would triple 2 to 6, but the scale stops at 3.
        pinch(editor.imageView, 150, 150, new float[]{200, 0}, new float[]{600, 0});
        assertEquals(3f, editor.zoomScale, 0f);
        SystemClock.sleep(1000);
        // Each pinch shrinks by a third, and spans stay above the detector's minimum: 3 -> 1 -> 0.5.
        pinch(editor.imageView, 150, 150, new float[]{600, 0}, new float[]{200, 0});
        SystemClock.sleep(1000);
        pinch(editor.imageView, 150, 150, new float[]{600, 0}, new float[]{200, 0});
        // The scale applies to both axes: getScaleX was checked above and getScaleY is checked
        // here.
        assertEquals(0.5f, editor.imageView.getScaleY(), 0f);

        editor.zoomButton.performClick();
        assertEquals("Zoom", editor.zoomButton.getText().toString());
    }

    @Test
    public void saveWritesAJpegWithTheTextsToTheMediaStoreAndReturnsIt() throws Exception {
        // Registers a media store provider so the save can insert a real row and write its bytes
        // under MediaStore.AUTHORITY.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        EditImageActivity editor = openEditor(tmp.getRoot());
        textDialog(editor, "Saved", 20).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TextView text = (TextView) editor.contentFrame.getChildAt(editor.contentFrame.getChildCount() - 1);
        // This is the size of the shown picture, which the saved JPEG must keep.
        int width = ((BitmapDrawable) editor.imageView.getDrawable()).getBitmap().getWidth();
        int height = ((BitmapDrawable) editor.imageView.getDrawable()).getBitmap().getHeight();

        // The asserts follow with no idle, so the save, toast, result and finish must all happen
        // inside this click.
        editor.confirmButton.performClick();

        assertEquals("Image saved successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The saved Uri comes back as a string extra named EXTRA_OUTPUT.
        Uri saved = Uri.parse(shadowOf(editor).getResultIntent().getStringExtra("EXTRA_OUTPUT"));
        assertEquals(MediaStore.AUTHORITY, saved.getAuthority());
        try (InputStream in = editor.getContentResolver().openInputStream(saved)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header is decoded, which is enough for the type and width without reading
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            assertEquals("image/jpeg", options.outMimeType);
            assertEquals(width, options.outWidth);
        }
        // Screen positions map to picture pixels by the ratio of picture size to bottomPanelFrame
        // size: widths for x, heights for y.
        float x = text.getX() * width / editor.bottomPanelFrame.getWidth();
        // The text sits on its baseline and keeps its size on the picture, as on the screen.
        float y = (text.getY() + text.getBaseline()) * height / editor.bottomPanelFrame.getHeight();
        float size = text.getTextSize() * height / editor.bottomPanelFrame.getHeight();
        // Exactly one text is drawn during the save, at the mapped place and size.
        assertEquals(List.of("Saved " + x + " " + y + " " + size), TextRecordingCanvas.texts);
    }
}
