/*
 * Shows one image from a content Uri and lets the user restyle it with named filters driven by a
 * single intensity bar. onCreate binds the views and hands button, seek bar and scale events to
 * small listener objects. It also fills the horizontal filter list and prepares three bitmaps for
 * Splash Color: the decoded original, a gray copy and a mutable working copy drawn on through
 * editCanvas. A tapped filter reaches onFilterSelected, which clears splashMode and calls
 * applyFilter with the bar's value. applyFilter either reloads the Uri through Glide with a
 * transform or draws a bitmap itself. For Splash Color it installs a touch listener that receives
 * this activity.
 */
package com.luck.newversionphotoeditorpro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.theartofdev.edmodo.cropper.CropImageView;

import dialog.DialogBuilder;

import base.BaseActivity;
import base.DialogParams;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import photoeditor.ui.ButtonColorListener;
import photoeditor.ui.ColorCallback;
import photoeditor.ui.EditorClickListener;
import photoeditor.ui.ImageTouchListener;
import photoeditor.ui.NamedValue;
import photoeditor.ui.ScaleGestureListener;
import photoeditor.ui.SeekBarProgressListener;
import photoeditor.ui.ThumbnailAdapter;

import adapters.FilterSelectionListener;
import adapters.FontSelection;

import transform.BlurTransform;
import transform.ColorTintTransform;

public class EditImageActivity extends BaseActivity implements FilterSelectionListener {

    // --- View Fields ---
    public FrameLayout bottomPanelFrame;
    public ImageView imageView;
    public FrameLayout contentFrame;
    public LinearLayout filterPanel;
    public LinearLayout cropPanel;
    public CropImageView cropView;
    public Button filterButton, cropModeButton, textButton, zoomButton, cropButton, saveButton, confirmButton;
    public SeekBar intensitySeekBar;
    public RecyclerView filterList;

    // --- Data Fields ---
    public Uri inputUri;
    public FontSelection filterAdapter;
    /**
     * These names are the strings applyFilter switches on. "Original" matches no case and takes
     * the default reload, and an entry renamed without its case goes there too.
     */
    public final List<NamedValue> filterItems = Arrays.asList(
            new NamedValue("Original", R.drawable.filter_original),
            new NamedValue("Blur", R.drawable.filter_blur),
            new NamedValue("Grayscale", R.drawable.filter_grayscale),
            new NamedValue("Tint", R.drawable.filter_tint),
            new NamedValue("Rounded Corners", R.drawable.filter_rounded),
            new NamedValue("Splash Color", R.drawable.filter_splash)
    );

    public boolean isFilterActive = false;

    // --- Image and Canvas ---
    public Bitmap originalBitmap, grayscaleBitmap, editedBitmap;
    public Canvas editCanvas;
    public Paint brushPaint;
    public ScaleGestureDetector scaleDetector;
    public float zoomScale = 1.0f;

    public boolean isZoomMode = false;
    public boolean cropEnabled = false;
    public int selectedColor = -1;

    /**
     * 4 while "Splash Color" paints. Choosing a filter sets it back to -1, so choosing "Splash Color"
     * again starts from the gray copy.
     */
    public int splashMode = -1;

    /**
     * Each case reads intensity differently: as a desaturation percentage, a blur argument, a
     * corner radius in pixels, a tint alpha percentage or a brush width. Every case except a
     * repeated Splash Color starts again from the Uri or the gray copy, so one filter's result is
     * not fed into the next.
     */
    public final void applyFilter(String filter, int intensity) {
        switch (filter) {
            // Reached by "Original" and by any name without a case; reloading the plain Uri
            // through Glide replaces whatever bitmap or transform was shown.
            default: {
                Glide.with(this).load(inputUri).into(imageView);
                break;
            }
            case "Grayscale": {
                try {
                    // Decodes the full-size image on the calling thread each time; a failed read
                    // is only logged and the view keeps its previous image.
                    Bitmap original = MediaStore.Images.Media.getBitmap(getContentResolver(), inputUri);
                    Bitmap grayscale = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(grayscale);
                    Paint paint = new Paint();

                    ColorMatrix colorMatrix = new ColorMatrix();
                    // Intensity counts as percent of desaturation: 30 gives step 0.3 and
                    // saturation 0.7, while 100 gives saturation 0, a fully gray image.
                    float step = (float) intensity / 100;
                    colorMatrix.setSaturation(1 - step);

                    ColorMatrix grayscaleMatrix = new ColorMatrix();
                    // Concatenating onto a fresh identity matrix leaves grayscaleMatrix equal to
                    // colorMatrix.
                    grayscaleMatrix.postConcat(colorMatrix);

                    ColorMatrixColorFilter saturationFilter = new ColorMatrixColorFilter(grayscaleMatrix);
                    paint.setColorFilter(saturationFilter);
                    canvas.drawBitmap(original, 0, 0, paint);

                    imageView.setImageBitmap(grayscale);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case "Blur": {
                Glide.with(this).load(inputUri).transform(new BlurTransform(intensity)).into(imageView);
                break;
            }
            case "Rounded Corners": {
                // Glide's RoundedCorners takes the value as a corner radius in pixels and requires
                // it to be above zero.
                Glide.with(this).load(inputUri).transform(new RoundedCorners(intensity)).into(imageView);
                break;
            }
            case "Tint": {
                // Alpha is intensity scaled from 0–100 to 0–255 with integer division: 40 gives
                // 40*255/100 = 102, a reddish tint at about 40% opacity.
                int tintColor = Color.argb(intensity * 255 / 100, 200, 100, 100);
                Glide.with(this).load(inputUri).transform(new ColorTintTransform(tintColor)).into(imageView);
                break;
            }
            case "Splash Color": {
                // Only the first Splash Color call after another filter paints the gray copy over
                // editedBitmap, wiping earlier strokes. Later calls while splashMode is 4 keep the
                // strokes and change only the width.
                if (splashMode != 4) {
                    // Relies on the bitmaps and canvas prepared in onCreate; if that decode failed
                    // they are null here.
                    editCanvas.drawBitmap(grayscaleBitmap, 0, 0, null);
                    imageView.setImageBitmap(editedBitmap);
                }
                splashMode = 4;
                // The bar value becomes the stroke width, in pixels of editedBitmap.
                brushPaint.setStrokeWidth(intensity);
                imageView.setOnTouchListener(new ImageTouchListener(0, this));
                break;
            }
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap of src's size with saturation 0, leaving src untouched;
     * onCreate uses it as the gray base for Splash Color.
     */
    public static Bitmap toGrayscale(Bitmap src) {
        Bitmap bmpGrayscale = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0f);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        c.drawBitmap(src, 0, 0, paint);
        return bmpGrayscale;
    }

    /**
     * Lays out 15 fixed colors in 5 columns, three rows, inside a dialog with only a Cancel
     * button. A tapped color is handled by ButtonColorListener, which receives the button and
     * callback.
     */
    public final void showColorPicker(Button colorButton, ColorCallback callback) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_color_grid, null);
        RecyclerView gridView = dialogView.findViewById(R.id.colorGrid);

        List<Integer> colors = Arrays.asList(
                Color.WHITE,
                Color.BLACK,
                Color.RED,
                Color.GREEN,
                Color.BLUE,
                Color.YELLOW,
                Color.CYAN,
                Color.MAGENTA,
                Color.GRAY,
                Color.DKGRAY,
                Color.LTGRAY,
                0xFFFF4081,
                0xFF3F51B5,
                0xFF009688,
                0xFFFF5722
        );

        gridView.setLayoutManager(new GridLayoutManager(this, 5));
        ThumbnailAdapter adapter = new ThumbnailAdapter(colors, new ButtonColorListener(colorButton, callback));
        gridView.setAdapter(adapter);

        DialogBuilder builder = new DialogBuilder(this);
        DialogParams params = builder.params;
        params.title = "Pick a Color";
        params.view = dialogView;
        params.negativeButtonText = "Cancel";
        params.negativeButtonListener = null;
        builder.create().show();
    }

    /**
     * Expects an "input_uri" string extra; Uri.parse throws on null, so starting without it fails
     * here. The Splash Color bitmaps are prepared last, after the views and listeners.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        inputUri = Uri.parse(getIntent().getStringExtra("input_uri"));
        String outputPath = getIntent().getStringExtra("EXTRA_OUTPUT");

        // Initialize views
        bottomPanelFrame = findViewById(R.id.bottomPanelFrame);
        imageView = findViewById(R.id.imageView);
        cropView = findViewById(R.id.cropView);
        contentFrame = findViewById(R.id.contentFrame);
        filterPanel = findViewById(R.id.filterPanel);
        cropPanel = findViewById(R.id.cropPanel);
        filterButton = findViewById(R.id.filterButton);
        cropModeButton = findViewById(R.id.cropModeButton);
        textButton = findViewById(R.id.textButton);
        zoomButton = findViewById(R.id.zoomButton);
        cropButton = findViewById(R.id.cropButton);
        saveButton = findViewById(R.id.saveButton);
        confirmButton = findViewById(R.id.confirmButton);
        intensitySeekBar = findViewById(R.id.intensitySeekBar);
        filterList = findViewById(R.id.filterList);

        // Hide crop view initially
        cropView.setVisibility(View.GONE);
        cropButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);

        // All five buttons share EditorClickListener and are told apart by the index 0–4 it
        // receives along with this activity.
        filterButton.setOnClickListener(new EditorClickListener(this, 0));
        cropModeButton.setOnClickListener(new EditorClickListener(this, 1));
        textButton.setOnClickListener(new EditorClickListener(this, 2));
        zoomButton.setOnClickListener(new EditorClickListener(this, 3));
        confirmButton.setOnClickListener(new EditorClickListener(this, 4));

        intensitySeekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this, 0));

        // Load initial image
        Glide.with(this).load(inputUri).into(imageView);

        // Setup filter adapter
        filterAdapter = new FontSelection();
        // Position 0 is "Original", matching the unfiltered image loaded above.
        filterAdapter.selectedPosition = 0;
        filterAdapter.items = filterItems;
        filterAdapter.listener = this;
        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterList.setAdapter(filterAdapter);

        // Default SeekBar Setup
        intensitySeekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this, 1));
        scaleDetector = new ScaleGestureDetector(this, new ScaleGestureListener(this, 0));

        // Initialize Splash Color
        try {
            // editedBitmap is a mutable copy because a Canvas can only wrap a mutable bitmap.
            originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), inputUri);
            editedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            grayscaleBitmap = toGrayscale(originalBitmap);
            editCanvas = new Canvas(editedBitmap);
            brushPaint = new Paint();
            brushPaint.setAntiAlias(true);
            brushPaint.setStyle(Paint.Style.STROKE);
            brushPaint.setStrokeJoin(Paint.Join.ROUND);
            brushPaint.setStrokeCap(Paint.Cap.ROUND);
            brushPaint.setStrokeWidth(50);
            // SRC_ATOP draws only where editedBitmap already has alpha and keeps that alpha, so
            // strokes leave transparent areas transparent.
            brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** A tapped filter is applied at the bar's current value. */
    @Override
    public final void onFilterSelected(NamedValue item) {
        splashMode = -1;
        applyFilter(item.name, intensitySeekBar.getProgress());
    }
}
