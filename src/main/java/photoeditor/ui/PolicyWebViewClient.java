/*
 * WebViewClient for the policy page whose only override returns false for every request. Links,
 * external ones included, therefore open inside the same WebView.
 */
package photoeditor.ui;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.luck.newversionphotoeditorpro.PrivacyPolicy;

/**
 * Keeps the policy page's own links inside the activity's WebView instead of a browser.
 */
public final class PolicyWebViewClient extends WebViewClient {
    public final PrivacyPolicy activity;

    public PolicyWebViewClient(PrivacyPolicy activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // false: the WebView loads the link itself.
        return false;
    }
}
