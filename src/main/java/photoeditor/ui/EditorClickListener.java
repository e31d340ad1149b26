/*
 * Reads and flips shared editor state held on the activity: panel visibility, cropEnabled,
 * isZoomMode and the enabled state of the tool buttons. The add-text branch wires the dialog's
 * colour button and Add button to the listeners that later build the overlay. The save branch
 * draws every TextView overlay onto a copy of the displayed bitmap, scaling each position from
 * bottomPanelFrame's size to the bitmap's size. It writes a JPEG through MediaStore on Android 10
 * and later, or into a public Pictures folder before that. It then returns the saved URI as
 * EXTRA_OUTPUT and finishes the activity.
 */
package photoeditor.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.newversionphotoeditorpro.EditImageActivity;
import com.luck.newversionphotoeditorpro.R;

import base.DialogParams;
import dialog.DialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * One click handler for several editor buttons, chosen by action. 0 toggles the filter panel, 1
 * toggles crop, 2 opens the add-text dialog and 3 toggles zoom. Any other value burns the text
 * overlays into a copy of the image and saves it.
 */
public final class EditorClickListener implements View.OnClickListener {
    public final EditImageActivity activity;
    /**
     * Fixed at construction and read on every click, so each button needs its own instance with
     * its own action code.
     */
    public final int action;

    public EditorClickListener(EditImageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:


                // Showing the filter panel also hides the crop panel and crop view and brings the
                // image view back.
                if (activity.filterPanel.getVisibility() == View.VISIBLE) {
                    activity.filterPanel.setVisibility(View.GONE);
                } else {
                    activity.filterPanel.setVisibility(View.VISIBLE);
                    activity.cropPanel.setVisibility(View.GONE);
                    activity.cropView.setVisibility(View.GONE);
                    activity.imageView.setVisibility(View.VISIBLE);
                    activity.cropPanel.setVisibility(View.GONE);
                }

                break;
            case 1:


                // Cropper
                activity.cropEnabled = !activity.cropEnabled; // toggle
                // cropEnabled has already been flipped, so this branch runs when crop mode has
                // just been turned on.
                if (activity.cropEnabled) {
                    activity.cropEnabled = true;

                    // Get bitmap from imageView
                    Bitmap bitmap = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();

                    // Show cropView, hide imageView
                    activity.imageView.setVisibility(View.GONE);
                    activity.cropView.setVisibility(View.VISIBLE);
                    // The crop view gets the same Bitmap object the image view draws, which
                    // requires imageView to hold a BitmapDrawable.
                    activity.cropView.setImageBitmap(bitmap);

                    // The panel and button changes are applied only when cropPanel is
                    // non-null.
                    if (activity.cropPanel != null) {
                        activity.cropPanel.setVisibility(View.VISIBLE);

                        activity.filterPanel.setVisibility(View.GONE);
                        // Crop and save buttons become visible here, while filter, text and zoom
                        // are switched off until crop mode ends.
                        activity.cropButton.setVisibility(View.VISIBLE);
                        activity.saveButton.setVisibility(View.VISIBLE);
                        // Filter, text and zoom buttons are disabled while the crop view is
                        // shown.
                        activity.filterButton.setEnabled(false);
                        activity.textButton.setEnabled(false);
                        activity.zoomButton.setEnabled(false);
                    }
                } else {
                    // Exit crop mode → show image
                    activity.cropView.setVisibility(View.GONE);
                    // Leaving crop mode restores the image view, hides the crop panel and
                    // re-enables the three buttons that were disabled on entry.
                    activity.imageView.setVisibility(View.VISIBLE);
                    activity.cropPanel.setVisibility(View.GONE);
                    activity.filterButton.setEnabled(true);
                    activity.textButton.setEnabled(true);
                    activity.zoomButton.setEnabled(true);
                }

                break;
            case 2:
                LayoutInflater inflater = activity.getLayoutInflater();
                // The layout is inflated without a parent because it becomes the dialog's content
                // view, not part of the activity hierarchy.
                View dialogView = inflater.inflate(R.layout.dialog_add_text, null);

                EditText editText = dialogView.findViewById(R.id.textInput);
                SeekBar textSizeSeek = dialogView.findViewById(R.id.seekTextSize);
                Button colorButton = dialogView.findViewById(R.id.colorButton);

                // Set default button color and setup listener
                colorButton.setBackgroundColor(activity.selectedColor);

                // The colour button opens the picker. AddTextDialogListener reads selectedColor
                // only when Add is pressed, so it uses whatever value the field holds at that
                // moment.
                colorButton.setOnClickListener(new ColorButtonClickListener(activity, colorButton));

                // Now show dialog
                DialogBuilder builder = new DialogBuilder(activity);
                DialogParams params = builder.params;
                params.title = "Add Text";
                params.view = dialogView;
                params.positiveButtonText = "Add";
                // Add hands the text box and size seek bar to AddTextDialogListener, which builds
                // the overlay. Cancel has no listener and simply closes the dialog.
                params.positiveButtonListener = new AddTextDialogListener(
                        activity, editText, textSizeSeek);
                params.negativeButtonText = "Cancel";
                params.negativeButtonListener = null;
                builder.create().show();


                break;
            case 3:

                // Zoom mode attaches an ImageTouchListener in mode 1, which feeds the activity's
                // scale detector. Leaving zoom removes it, so image touches no longer reach that
                // detector.
                activity.isZoomMode = !activity.isZoomMode;
                if (activity.isZoomMode) {
                    activity.zoomButton.setText("Exit Zoom");
                    activity.imageView.setOnTouchListener(new ImageTouchListener(1, activity));
                } else {
                    activity.zoomButton.setText("Zoom");
                    activity.imageView.setOnTouchListener(null);
                }
                break;
            default:


                // The merged image is a new ARGB_8888 bitmap the size of the original, so overlays
                // are drawn onto it without changing the displayed image.
                BitmapDrawable drawable = (BitmapDrawable) activity.imageView.getDrawable();
                Bitmap original = drawable.getBitmap();
                Bitmap mergedBitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mergedBitmap);
                canvas.drawBitmap(original, 0, 0, null);

                // Only TextView children of contentFrame are burned in; any other child is
                // skipped.
                for (int i = 0; i < activity.contentFrame.getChildCount(); i++) {
                    View child = activity.contentFrame.getChildAt(i);
                    if (child instanceof TextView) {
                        TextView tv = (TextView) child;

                        Paint paint = new Paint();
                        // Text size is scaled by bitmap height over bottomPanelFrame height. For
                        // example, 40 px text, a 2000 px tall bitmap and a 1000 px frame give 80
                        // px.
                        paint.setTextSize(tv.getTextSize() * original.getHeight() / activity.bottomPanelFrame.getHeight());
                        paint.setColor(tv.getCurrentTextColor());

                        // Scale x/y to match bitmap dimensions
                        float xPos = tv.getX() * original.getWidth() / activity.bottomPanelFrame.getWidth();
                        // The baseline is added because drawText places text by its baseline,
                        // while getY is the view's top edge.
                        float yPos = (tv.getY() + tv.getBaseline()) * original.getHeight() / activity.bottomPanelFrame.getHeight();

                        canvas.drawText(tv.getText().toString(), xPos, yPos, paint);
                    }
                }

                ContentValues values;

                // From Android 10 the image goes through MediaStore with a relative path under
                // Pictures; older versions write a file directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    values = new ContentValues();

                    // The file name comes from the current time in milliseconds, so saves made in
                    // different milliseconds get different names.
                    values.put(MediaStore.Images.Media.DISPLAY_NAME,
                            "IMG_" + System.currentTimeMillis() + ".jpg");

                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                    values.put(MediaStore.Images.Media.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES);

                    ContentResolver resolver = activity.getContentResolver();

                    // insert creates the MediaStore entry whose URI is then opened for writing and
                    // returned to the caller.
                    Uri uri = resolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values
                    );

                    try {
                        OutputStream fos = resolver.openOutputStream(uri);

                        // Quality 100 is the highest JPEG quality setting.
                        mergedBitmap.compress(
                                Bitmap.CompressFormat.JPEG,
                                100,
                                fos
                        );

                        if (fos != null) {
                            fos.close();
                        }

                        Toast.makeText(activity,
                                "Image saved successfully",
                                Toast.LENGTH_SHORT).show();

                        String imageUri = uri.toString();

                        // Return the saved image to the caller
                        Intent resultIntent = new Intent();
                        // The result carries the content URI as a string. The activity finishes
                        // only when the write raised no IOException.
                        resultIntent.putExtra("EXTRA_OUTPUT", imageUri);
                        activity.setResult(Activity.RESULT_OK, resultIntent);
                        activity.finish();

                    } catch (IOException e) {
                        // On an IOException the activity stays open, and only a toast and a stack
                        // trace are produced.
                        Toast.makeText(activity,
                                "Failed to save image",
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    // Before Android 10, files go into a PhotoEditor folder inside the public
                    // Pictures directory, which is created if missing.
                    File dir = new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            "PhotoEditor"
                    );

                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
                    File file = new File(dir, fileName);

                    try {
                        FileOutputStream fos = new FileOutputStream(file);

                        mergedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                        fos.flush();
                        fos.close();

                        // The media scanner broadcast asks the system to index the new file so
                        // gallery apps can list it.
                        Intent scanIntent = new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
                        );

                        Uri imageUri = Uri.fromFile(file);
                        scanIntent.setData(imageUri);
                        activity.sendBroadcast(scanIntent);

                        Toast.makeText(activity,
                                "Image saved successfully",
                                Toast.LENGTH_SHORT).show();

                        // Return the saved image to the caller
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("EXTRA_OUTPUT", imageUri.toString());
                        activity.setResult(Activity.RESULT_OK, resultIntent);
                        activity.finish();

                    } catch (IOException e) {
                        Toast.makeText(activity,
                                "Failed to save image",
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }


        }
    }
}
