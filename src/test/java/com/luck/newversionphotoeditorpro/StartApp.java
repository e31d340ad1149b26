/*
 * Acts as a runnable harness rather than a check. It registers the media store and Picasso
 * providers, grants camera and storage permissions, and takes the SIM country from the "sim"
 * system property. It then launches the splash, waits past its one-second delay, and builds
 * whatever activity the splash started. Finally it prints that activity's class name, the visible
 * text of its view tree and the latest toast. It asserts nothing, so it passes whatever screen it
 * reaches.
 */
package com.luck.newversionphotoeditorpro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import com.squareup.picasso.PicassoProvider;

import mediastore.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as the launcher does, with Robolectric as the device: `mvn test -Dtest=StartApp`,
 * optionally `-Dsim=vn` for the SIM's country. Prints the screen it reaches and the words on it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // A device creates the manifest's providers at start; Robolectric only when first resolved.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The property defaults to empty, which SplashTest shows routes to the landing like any
        // non-VN country.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimCountryIso(System.getProperty("sim", ""));

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Spalsh_Activity.class, launcher).setup().get();
        // 1100 ms leaves 100 ms of margin past the splash's one-second delay; a VN SIM starts the
        // policy during setup, so waiting does no harm there.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // If the splash started nothing, next is null and classOf fails on getComponent().
        Activity screen = Robolectric.buildActivity((Class<? extends Activity>) classOf(next), next).setup().get();
        // Runs pending main-looper tasks so the new screen's toasts and deferred work happen
        // before printing.
        ShadowLooper.idleMainLooper();

        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Words: " + words(screen.getWindow().getDecorView(), new StringBuilder()).toString().trim());
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }

    /**
     * Turns the started component's class name into a Class; a failed lookup surfaces as an
     * IllegalStateException wrapping the cause.
     */
    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Walks the view tree depth-first in child order. It appends each WebView's last loaded URL,
     * listed even when hidden, and each shown TextView's text in brackets, including subclasses
     * such as buttons. Returns the same builder it was given.
     */
    static StringBuilder words(View view, StringBuilder out) {
        if (view instanceof WebView) out.append(" [page ").append(shadowOf((WebView) view).getLastLoadedUrl()).append(']');
        if (view instanceof TextView && view.isShown()) out.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) words(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
