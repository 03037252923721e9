package com.galrora.shinadriver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

// Downloads DnA's files into the app's files folder and broadcasts its progress to DnA: "progress" from 0 to
// MAX_PROGRESS over all files (DnA shows progress / 3 as the percentage), then "finished" or "failed".
public class DownloadService extends Service {
    public static final String ACTION_PROGRESS = "com.galrora.shinadriver.DOWNLOAD_PROGRESS";
    public static final int MAX_PROGRESS = 300;

    public static OkHttpClient client = new OkHttpClient();

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String[] urls = intent == null ? null : intent.getStringArrayExtra(DnA.EXTRA_URLS);
        new Thread(() -> {
            try {
                download(urls == null ? new String[0] : urls);
                broadcast("finished", 0);
            } catch (IOException e) {
                broadcast("failed", 0);
            }
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    public void download(String[] urls) throws IOException {
        int lastProgress = -1;
        for (int i = 0; i < urls.length; i++) {
            Request request = new Request.Builder().url(urls[i]).build();
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                long total = body.contentLength();
                File file = new File(getFilesDir(), URLUtil.guessFileName(urls[i], null, null));
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        double part = total > 0 ? Math.min(1.0, (double) done / total) : 0.0;
                        int progress = (int) (MAX_PROGRESS * (i + part) / urls.length);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            broadcast("progress", progress);
                        }
                    }
                }
            }
        }
    }

    public void broadcast(String what, int progress) {
        Intent intent = new Intent(ACTION_PROGRESS).setPackage(getPackageName());
        if (what.equals("progress")) intent.putExtra("progress", progress);
        else intent.putExtra(what, true);
        sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
