/*
 * Shows a web page in a WebView built in code rather than from a layout. The address is the "name"
 * extra, or a default, with a fixed path appended; it is kept in the static policyUrl and loaded
 * over https. JavaScript and DOM storage are enabled. Page and chrome events go to
 * PolicyWebViewClient and PolicyChromeClient, both given this activity. A content-pick launcher is
 * registered last with an EditActionCallback.
 */
package com.luck.newversionphotoeditorpro;

import photoeditor.callback.EditActionCallback;

import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import base.BaseActivity;

import photoeditor.ui.PolicyChromeClient;
import photoeditor.ui.PolicyWebViewClient;

public class PrivacyPolicy extends BaseActivity {

    public WebView webView;
    public ValueCallback filePathCallback;
    public ActivityResultLauncher fileChooserLauncher;

    /**
     * Static, so the last address built here is shared by every instance and any code reading the
     * field.
     */
    public static String policyUrl = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create layout
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Create WebView
        webView = new WebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        linearLayout.addView(webView);

        // Get policy URL from intent
        Bundle extras = getIntent().getExtras();
        String policyBase = extras.getString("name", "privacy-policy.example/home/");
        // The path is appended directly, so the base needs a trailing "/"; the scheme is added
        // only when loading.
        policyUrl = policyBase + "online/policbk";

        setContentView(linearLayout);

        // WebView settings
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // Set WebView clients
        webView.setWebViewClient(new PolicyWebViewClient(this));
        webView.setWebChromeClient(new PolicyChromeClient(this));

        // Load URL
        webView.loadUrl("https://" + policyUrl);

        // Register result launcher
        ActivityResultContracts.GetContent fileChooserContract = new ActivityResultContracts.GetContent();
        fileChooserLauncher = registerLauncher(new EditActionCallback(5, this), fileChooserContract);
    }
}
