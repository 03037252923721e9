/*
 * Connects a WebView's chrome events to wv: load progress moves wv's progress bar, and each
 * received page title becomes the activity title.
 */
package app.listeners;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galrora.shinadriver.wv;

public final class WebChromeHandler extends WebChromeClient {
    public final wv webActivity;

    public WebChromeHandler(wv webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // WebView reports newProgress from 0 to 100, and the bar receives it unchanged.
        webActivity.progressBar.setProgress(newProgress);
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                           FileChooserParams fileChooserParams) {
        return true;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A page without a title of its own may report its URL here, which then becomes the
        // activity title.
        webActivity.setTitle(title);
    }
}
