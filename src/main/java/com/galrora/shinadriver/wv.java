package com.galrora.shinadriver;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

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

}
