/*
 * Checks the screen the splash opens for a VN SIM. Its web view must load the policy page with
 * JavaScript and DOM storage on. Its WebChromeClient must answer a page's file input by starting a
 * content picker for a result, then handing the page's callback the picked Uri, or null on cancel.
 */
package com.luck.newversionphotoeditorpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The policy page loads, and a page's file input gets the picked file. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    /**
     * Goes through the splash so the policy gets the same extras it gets at launch; the lower-case
     * "vn" routes here too.
     */
    static PrivacyPolicy openFromSplash() {
        Intent fromSplash = shadowOf(SplashTest.launch("vn", true)).getNextStartedActivity();
        return Robolectric.buildActivity(PrivacyPolicy.class, fromSplash).setup().get();
    }

    @Test
    public void loadsThePolicyPageWithJavaScriptAndDomStorage() {
        PrivacyPolicy policy = openFromSplash();
        assertEquals("https://app.apptonghop.online/policbk", shadowOf(policy.webView).getLastLoadedUrl());
        assertTrue(policy.webView.getSettings().getJavaScriptEnabled());
        assertTrue(policy.webView.getSettings().getDomStorageEnabled());
    }

    @Test
    public void aFileRequestGetsThePickedUriOrNullOnCancel() {
        PrivacyPolicy policy = openFromSplash();
        List<Uri[]> answers = new ArrayList<>();
        Uri picked = Uri.parse("content://media/external/images/media/7");

        // answers::add stands in for the page's ValueCallback and records every value it is given.
        policy.webView.getWebChromeClient().onShowFileChooser(policy.webView, answers::add, null);
        ShadowActivity.IntentForResult chooser = shadowOf(policy).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        shadowOf(policy).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answers.get(0));
        // The stored callback must be cleared once answered, so the next request starts clean.
        assertNull(policy.filePathCallback);

        policy.webView.getWebChromeClient().onShowFileChooser(policy.webView, answers::add, null);
        chooser = shadowOf(policy).getNextStartedActivityForResult();
        shadowOf(policy).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers.size());
        // A cancel still answers the callback, with null, so the page's input is not left waiting.
        assertNull(answers.get(1));
    }
}
