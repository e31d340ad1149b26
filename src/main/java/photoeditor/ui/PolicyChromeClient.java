/*
 * Hands the WebView's file request to the activity. The callback is stored on the activity, then
 * the file launcher opens for any MIME type, and the result later goes to the stored callback.
 */
package photoeditor.ui;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.luck.newversionphotoeditorpro.PrivacyPolicy;

/**
 * Opens the system picker when the policy page asks for a file. The page's callback waits in
 * activity.filePathCallback until the picker's result comes back.
 */
public final class PolicyChromeClient extends WebChromeClient {
    public final PrivacyPolicy activity;

    public PolicyChromeClient(PrivacyPolicy activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        activity.filePathCallback = filePathCallback;
        activity.fileChooserLauncher.launch("*/*");
        // Returning true tells the WebView the request is taken and the callback will be called,
        // with null on cancel. fileChooserParams is not read, so the page's accepted types play no
        // part.
        return true;
    }
}
