package com.galrora.shinadriver;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.listeners.WebChromeHandler;
import app.listeners.WebDownloadListener;
import app.listeners.WebViewHandler;

// The in-app browser: shows the page of the starting intent's data URI.
public class wv extends Activity {
    public ProgressBar progressBar;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewHandler(this));
        webView.setWebChromeClient(new WebChromeHandler(this));
        webView.setDownloadListener(new WebDownloadListener(this));
        String url = getIntent().getDataString();
        if (url != null) webView.loadUrl(url);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                Toast.makeText(this, "اجازه داده شد، دوباره روی دانلود بزنید", Toast.LENGTH_SHORT).show();
            else Toast.makeText(this, "بدون اجازه حافظه دانلود ممکن نیست", Toast.LENGTH_LONG).show();
        }
    }
}
