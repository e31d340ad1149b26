/*
 * Tests the launcher activity's routing. launch grants or withholds the camera and media
 * permissions, sets the SIM country on the shadow TelephonyManager, and starts Spalsh_Activity
 * from the package's launch intent. A VN SIM goes straight to PrivacyPolicy. Any other country
 * reaches LandingActivity after a one-second main-looper delay, and missing permissions hold that
 * delay back until the answer arrives. LandingTest and PrivacyPolicyTest reuse launch to reach
 * their screens.
 */
package com.luck.newversionphotoeditorpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The launcher asks for missing permissions, then opens the policy (Vietnam) or the landing. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * With granted false both permissions stay ungranted, which makes the splash ask for them.
     */
    static Spalsh_Activity launch(String simCountry, boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(simCountry);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Spalsh_Activity.class, launcher).setup().get();
    }

    @Test
    public void aVietnameseSimOpensThePolicyWithTheName() {
        Spalsh_Activity splash = launch("VN", true);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyPolicy.class.getName(), next.getComponent().getClassName());
        // The policy screen must receive a "name" extra with this fixed value.
        assertEquals("app.apptonghop.", next.getStringExtra("name"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anotherCountryOpensTheLandingAfterOneSecond() {
        Spalsh_Activity splash = launch("us", true);
        // Nothing starts at 900 ms but something does by 1000 ms, which pins the delay to one
        // second.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(LandingActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void missingPermissionsAreAskedForAndTheAnswerGoesOn() {
        Spalsh_Activity splash = launch("", false);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES}, request.requestedPermissions);
        // Robolectric records the permission dialog as a started activity with this action, so it
        // is popped before any later start can be read.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        // Two seconds pass with no answer and nothing starts, so the delay only begins once the
        // answer arrives.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Both permissions are denied, yet the splash still goes on to the landing, so a refusal
        // does not block the app.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(LandingActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
