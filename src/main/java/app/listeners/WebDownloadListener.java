/*
 * Starts downloads triggered in wv's WebView through the system DownloadManager, saving them to
 * the public Downloads folder. Without WRITE_EXTERNAL_STORAGE it only requests the permission with
 * code 1; the download that triggered the call is not started, so the page has to trigger it
 * again.
 */
package app.listeners;

import core.PermissionChecker;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.galrora.shinadriver.wv;

public final class WebDownloadListener implements DownloadListener {
    public final wv webActivity;

    public WebDownloadListener(wv webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
                                      String mimeType, long contentLength) {
        // Request runtime storage permission
        if (PermissionChecker.checkSelfPermission(this.webActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionChecker.requestPermissions(this.webActivity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType(mimeType);
            // The page's cookies for this URL and the WebView's own User-Agent are sent along, so
            // the server sees the same session and client as the page did.
            request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url));
            request.addRequestHeader("User-Agent", this.webActivity.webView.getSettings().getUserAgentString());
            request.setDescription("در حال دانلود فایل...");
            // Title and file name come from the same guessFileName call with the same arguments,
            // so the notification and the saved file carry the same name.
            request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
            // The notification shows while the download runs and stays after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    URLUtil.guessFileName(url, contentDisposition, mimeType));
            DownloadManager downloadManager = (DownloadManager) this.webActivity.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);
            // The toast only confirms the enqueue; the download itself runs in the system service.
            Toast.makeText(this.webActivity.getApplicationContext(), "دانلود شروع شد",
                    Toast.LENGTH_LONG).show();
        }
    }
}
