/*
 * Handles all landing entries with one class, branching on action. The camera entry stores its
 * output Uri on the activity before launching. The gallery entry asks for any image type, and
 * share and store reuse the activity's OnButtonClick.
 */
package photoeditor.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.luck.newversionphotoeditorpro.LandingActivity;
import com.luck.newversionphotoeditorpro.R;

import java.io.IOException;

/**
 * The landing entries, chosen by action: 0 camera, 1 gallery, 2 share the app, 3 the store page.
 * Share and store go through OnButtonClick with the views that the layout binds to them.
 */
public final class LandingClickListener implements View.OnClickListener {
    public final LandingActivity activity;
    public final int action;

    public LandingClickListener(LandingActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // cameraUri is set before the launch so the result handler can find the photo; the
                // authority must match the FileProvider declared for the app.
                try {
                    // The capture is written into a new file of the app, shared with the camera
                    // through the FileProvider.
                    activity.cameraUri = FileProvider.getUriForFile(activity,
                            activity.getPackageName() + ".fileprovider", activity.createImageFile());
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);
                    // Without the write grant the camera app could not write into the app's file.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    activity.cameraLauncher.launch(intent);
                } catch (IOException e) {
                    // If the file cannot be made, the trace is printed, no camera is launched and
                    // cameraUri keeps its earlier value.
                    e.printStackTrace();
                }
                break;
            case 1:
                activity.galleryLauncher.launch("image/*");
                break;
            case 2:
                activity.OnButtonClick(activity.findViewById(R.id.shareButton));
                break;
            // Every action other than 0, 1 and 2 lands here, not only 3.
            default:
                activity.OnButtonClick(activity.findViewById(R.id.rateButton));
        }
    }
}
