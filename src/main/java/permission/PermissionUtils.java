/*
 * Wraps ContextCompat.checkSelfPermission, which only reports the current state and never prompts
 * the user.
 */
package permission;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks. checkPermission gives PackageManager.PERMISSION_GRANTED (0) or
 * PERMISSION_DENIED (-1).
 */
public final class PermissionUtils {

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
