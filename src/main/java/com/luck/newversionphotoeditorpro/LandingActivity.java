/*
 * Starting screen that obtains an image and passes it to the editor. onCreate registers three
 * result launchers, for a gallery pick, a camera capture and a permission request. Each is
 * answered by a LandingResultCallback told apart by index, and four click areas are wired to
 * LandingClickListener the same way. startEditor sends the Uri as a string to EditImageActivity
 * under request code 1001. onActivityResult opens Myphotos when that request returns RESULT_OK.
 */
package com.luck.newversionphotoeditorpro;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import photoeditor.ui.LandingClickListener;
import photoeditor.ui.LandingResultCallback;

public class LandingActivity extends BaseActivity {

    public ActivityResultLauncher galleryLauncher;
    public ActivityResultLauncher cameraLauncher;
    public ActivityResultLauncher permissionLauncher;

    public static final int DEFAULT_STATE = 0;
    public Uri cameraUri;

    public RelativeLayout cameraLayout, galleryLayout, shareLayout;
    public TextView versionText;

    /**
     * Creates an empty file in the app's external files directory. createTempFile inserts random
     * characters between the "JPEG_<timestamp>_" prefix and ".jpg", so two calls in the same
     * second still get distinct names.
     */
    public File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        return File.createTempFile(imageFileName, ".jpg", getExternalFilesDir(null));
    }

    public final void startEditor(Uri inputUri) {
        // A null Uri is ignored and no editor starts.
        if (inputUri != null) {
            Intent intent = new Intent(this, EditImageActivity.class);
            intent.putExtra("input_uri", inputUri.toString());
            String outputPath = getExternalFilesDir(null).getAbsolutePath() + "/edited_image.jpg";
            intent.putExtra("EXTRA_OUTPUT", outputPath);
            // 1001 is the request code onActivityResult checks for.
            startActivityForResult(intent, 1001);
        }
    }

    public final void requestStoragePermission() {
        // From API 33, READ_MEDIA_IMAGES takes the place of READ_EXTERNAL_STORAGE for reading
        // images. The grant map goes to the LandingResultCallback with index 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(new String[]{Manifest.permission.READ_MEDIA_IMAGES});
        } else {
            permissionLauncher.launch(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    /**
     * Tells the share and rate buttons apart by view id; any other view does nothing.
     */
    public void OnButtonClick(View view) {
        int id = view.getId();
        if (id == R.id.shareButton) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareMessage = "https://play.google.com/store/apps/details?id="
                    + getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        } else if (id == R.id.rateButton) {
            String packageName = getPackageName();
            // The market: scheme opens the store app; if no activity handles it,
            // ActivityNotFoundException sends the same details page to the browser instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);

        cameraLayout = findViewById(R.id.cameraLayout);
        galleryLayout = findViewById(R.id.galleryLayout);
        shareLayout = findViewById(R.id.shareLayout);
        versionText = findViewById(R.id.versionText);

        // Gallery Result
        ActivityResultContracts.GetContent galleryPicker = new ActivityResultContracts.GetContent();
        // Each launcher gets its own callback index: 0 for the gallery content pick, 1 for the
        // camera activity result and 2 for permissions.
        galleryLauncher = registerLauncher(
                new LandingResultCallback(this, DEFAULT_STATE),
                galleryPicker
        );

        // Camera Result
        ActivityResultContracts.StartActivityForResult cameraCapture = new ActivityResultContracts.StartActivityForResult();
        cameraLauncher = registerLauncher(
                new LandingResultCallback(this, 1),
                cameraCapture
        );

        // Permission Launcher
        ActivityResultContracts.RequestMultiplePermissions requestMultiplePermissions = new ActivityResultContracts.RequestMultiplePermissions();
        permissionLauncher = registerLauncher(new LandingResultCallback(this, 2), requestMultiplePermissions);

        cameraLayout.setOnClickListener(new LandingClickListener(this, DEFAULT_STATE));
        galleryLayout.setOnClickListener(new LandingClickListener(this, 1));
        shareLayout.setOnClickListener(new LandingClickListener(this, 2));
        versionText.setOnClickListener(new LandingClickListener(this, 3));

        // Called last because it launches permissionLauncher, which is null until registered
        // above.
        requestStoragePermission();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and non-OK results only reach super.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            String editedImagePath = data.getStringExtra("EXTRA_OUTPUT");
            startActivity(new Intent(this, Myphotos.class));
        }
    }
}
