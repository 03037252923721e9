package com.galrora.shinadriver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.listeners.NotificationPermissionListener;
import app.listeners.ReceiverDispatcher;
import core.PermissionChecker;

// The download screen: starts DownloadService for the files named in the starting intent and shows its
// progress (ReceiverDispatcher kind 0). On Android 13+ it first offers the notification permission.
public class DnA extends Activity {
    public static final String EXTRA_URLS = "urls";

    public TextView statusText;
    public ProgressBar progressBar;
    public ReceiverDispatcher progressReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        statusText = findViewById(R.id.statusText);
        progressBar = findViewById(R.id.progressBar);

        progressReceiver = new ReceiverDispatcher(0, this);
        IntentFilter filter = new IntentFilter(DownloadService.ACTION_PROGRESS);
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(progressReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(progressReceiver, filter);

        if (Build.VERSION.SDK_INT >= 33
                && PermissionChecker.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            new AlertDialog.Builder(this)
                    .setMessage("برای دیدن پیشرفت دانلود در اعلان‌ها، اجازه اعلان را بدهید")
                    .setPositiveButton("اجازه", new NotificationPermissionListener(this, 1))
                    .setNegativeButton("ادامه", new NotificationPermissionListener(this, 0))
                    .setCancelable(false)
                    .show();
        } else {
            startDownloadService();
        }
    }

    public void startDownloadService() {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra(EXTRA_URLS, getIntent().getStringArrayExtra(EXTRA_URLS));
        startService(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The download goes on with or without notifications.
        if (requestCode == 31) startDownloadService();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(progressReceiver);
        super.onDestroy();
    }
}
