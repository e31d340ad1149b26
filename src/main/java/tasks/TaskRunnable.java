/*
 * Runnable posted for later that branches on mode; only 11 is handled, and any other mode runs
 * nothing.
 */
package tasks;

import android.app.Activity;
import android.content.Intent;

import com.luck.newversionphotoeditorpro.LandingActivity;

/**
 * A delayed step of an activity, chosen by mode. 11 opens the landing screen and closes the one
 * that posted it.
 */
public final class TaskRunnable implements Runnable {
    public final int mode;
    public final Activity activity;

    public TaskRunnable(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 11:
                activity.startActivity(new Intent(activity, LandingActivity.class));
                // Starting before finishing keeps the landing screen in the task once this one
                // closes.
                activity.finish();
                break;
        }
    }
}
