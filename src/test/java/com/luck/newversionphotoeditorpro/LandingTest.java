/*
 * Drives the landing screen under Robolectric. Before each test the splash is launched with
 * permissions granted and a US SIM, and the main looper is advanced one second so the splash can
 * hand off. The landing activity is then built from the intent the splash started. Each test
 * clicks a landing view, pops the activity it started for a result from the shadow's queue, feeds
 * a result back through receiveResult, and checks the intent that follows. Queues are drained
 * first so each read sees only what the click started.
 */
package com.luck.newversionphotoeditorpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The landing screen's entries and the way back from the editor. */
@RunWith(RobolectricTestRunner.class)
public class LandingTest {
    /**
     * Built fresh for every test from the splash's forwarded intent, so it carries whatever extras
     * the splash put on it.
     */
    private LandingActivity landing;

    @Before
    public void openAsTheLauncherDoes() {
        Spalsh_Activity splash = SplashTest.launch("us", true);
        // One second of looper time lets the splash's delayed start fire; SplashTest shows that
        // nothing starts at 900 ms and the landing starts at 1000 ms.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // setup() runs create, start and resume, so the landing's permission check and its toast
        // have already happened before any test begins.
        landing = Robolectric.buildActivity(LandingActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Anything the landing started while coming up is dropped, so next() in each test returns
        // the click's own intent.
        forgetStarted();
    }

    /** Robolectric lists started activities twice, once for results: both lists are emptied. */
    private void forgetStarted() {
        // The body is empty because each call in the condition pops one entry. Since ||
        // short-circuits, the for-result list drains first, then the plain one. The loop ends only
        // when both return null in the same pass.
        while (shadowOf(landing).getNextStartedActivityForResult() != null || shadowOf(landing).getNextStartedActivity() != null) {
            // already checked
        }
    }

    /**
     * Returns null when nothing is pending; tests use that null to prove a cancel started nothing.
     */
    private ShadowActivity.IntentForResult next() {
        return shadowOf(landing).getNextStartedActivityForResult();
    }

    private void answer(ShadowActivity.IntentForResult request, int resultCode, Intent data) {
        // Delivers the result as if the started activity had finished, which runs the landing's
        // onActivityResult with the request's own request code.
        shadowOf(landing).receiveResult(request.intent, resultCode, data);
    }

    /**
     * The editor must be started for a result with request code 1001, with the picture passed as
     * an "input_uri" string extra, not as intent data.
     */
    private static void assertOpensEditorOn(ShadowActivity.IntentForResult started, Uri picture) {
        assertEquals(EditImageActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(picture.toString(), started.intent.getStringExtra("input_uri"));
        assertEquals(1001, started.requestCode);
    }

    @Test
    public void asksForImagePermissionAndToastsTheAnswer() {
        // Permissions were granted during setup, so this toast comes from the landing coming up
        // there.
        assertEquals("All permissions granted", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // This second landing is built after the denial and without the splash intent, so it takes
        // the request path.
        LandingActivity denied = Robolectric.buildActivity(LandingActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(denied).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, request.requestedPermissions);
        // -1 is PackageManager.PERMISSION_DENIED, which the landing must read as a refusal.
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        assertEquals("Permissions not granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedImageOpensTheEditorAndACancelOpensNothing() {
        landing.galleryLayout.performClick();
        ShadowActivity.IntentForResult pick = next();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // A cancel with null data must start nothing, so the queue stays empty.
        answer(pick, Activity.RESULT_CANCELED, null);
        assertNull(next());

        Uri picture = Uri.parse("content://media/external/images/media/3");
        landing.galleryLayout.performClick();
        answer(next(), Activity.RESULT_OK, new Intent().setData(picture));
        assertOpensEditorOn(next(), picture);
    }

    @Test
    public void aCaptureIntoTheAppsFileOpensTheEditorAndACancelOpensNothing() {
        landing.cameraLayout.performClick();
        ShadowActivity.IntentForResult capture = next();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera's output Uri must be the very one kept in landing.cameraUri and must come
        // from the app's FileProvider authority (package name plus ".fileprovider").
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(landing.cameraUri, output);
        assertEquals(landing.getPackageName() + ".fileprovider", output.getAuthority());
        answer(capture, Activity.RESULT_CANCELED, null);
        assertNull(next());

        landing.cameraLayout.performClick();
        // The camera returns no data on success, so the editor must be opened on the stored
        // cameraUri.
        answer(next(), Activity.RESULT_OK, null);
        assertOpensEditorOn(next(), landing.cameraUri);
    }

    @Test
    public void shareSendsTheStoreLinkAndRateOpensTheStorePage() {
        String link = "https://play.google.com/store/apps/details?id=" + landing.getPackageName();
        landing.shareLayout.performClick();
        // Share uses a plain startActivity, so the chooser is read from the plain queue; the real
        // send intent sits in its EXTRA_INTENT.
        Intent chooser = shadowOf(landing).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(landing.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));

        // The version text acts as the rate entry and opens the market-scheme page, not the web
        // link that share sends.
        landing.versionText.performClick();
        Intent store = shadowOf(landing).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + landing.getPackageName()), store.getData());
    }

    @Test
    public void aSavedEditComingBackOpensMyPhotos() {
        landing.galleryLayout.performClick();
        answer(next(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/3")));
        ShadowActivity.IntentForResult editor = next();
        // The editor is told where to write through an EXTRA_OUTPUT string extra ending in
        // edited_image.jpg.
        assertTrue(editor.intent.getStringExtra("EXTRA_OUTPUT").endsWith("/edited_image.jpg"));
        // Drops the gallery pick and the editor start so the next plain read is whatever the
        // editor's result starts.
        forgetStarted();

        // An OK result carrying the saved Uri under EXTRA_OUTPUT must send the user on to
        // Myphotos.
        answer(editor, Activity.RESULT_OK, new Intent().putExtra("EXTRA_OUTPUT", "content://media/external/images/media/9"));
        assertEquals(Myphotos.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }
}
