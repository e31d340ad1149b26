/*
 * One callback class serves three kinds of activity result, chosen by mode. Mode 0 takes a picked
 * image Uri and mode 1 a camera ActivityResult, and both open the editor. Any other mode takes a
 * map of permission results and reports the outcome in a toast.
 */
package photoeditor.ui;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import com.luck.newversionphotoeditorpro.LandingActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Iterator;
import java.util.Map;

public final class LandingResultCallback implements ActivityResultCallback {
    public final int mode ;
    public final LandingActivity activity;

    public LandingResultCallback(LandingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object param) {
        switch (mode) {
            case 0:

                Uri uri = (Uri) param;
                // The returned Uri goes straight to startEditor without further checks.
                activity.startEditor(uri);


                break;
            case 1:

                ActivityResult captureResult = (ActivityResult) param;

                // Only RESULT_OK opens the editor. It uses activity.cameraUri, so that field must
                // point at the capture target before the camera is launched.
                if (captureResult.getResultCode() == Activity.RESULT_OK) {
                    activity.startEditor(activity.cameraUri);
                }


                break;
            default:


                Map permissionResults = (Map) param;
                // allGranted starts true, so an empty map counts as all granted. The first false
                // value makes it false, and it stays false for the remaining entries.
                boolean allGranted = true;
                Iterator iterator = permissionResults.values().iterator();
                while (iterator.hasNext()) {
                    Boolean granted = (Boolean) iterator.next();
                    if (!allGranted || !granted.booleanValue()) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    Toast.makeText(activity, "All permissions granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Permissions not granted", Toast.LENGTH_LONG).show();
                }


        }
    }
}
