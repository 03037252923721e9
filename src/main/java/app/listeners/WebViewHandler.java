/*
 * Keeps wv's progress bar in step with page loading: shown when a page starts, hidden when it
 * finishes or an error arrives, with a short toast on errors.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.galrora.shinadriver.wv;

public final class WebViewHandler extends WebViewClient {
    public final wv webActivity;

    public WebViewHandler(wv webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webActivity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webActivity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload is also called for failed sub-resources, not only for the main page, so
        // one failing image hides the bar and shows the toast.
        super.onReceivedError(view, request, error);
        webActivity.progressBar.setVisibility(View.GONE);
        Toast.makeText(webActivity, "خطا در بارگذاری صفحه", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false lets the WebView load every link itself instead of handing it to another
        // app.
        return false;
    }
}
