package com.galrora.shinadriver;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.listeners.DelayedTask;
import app.voice.service.VoiceAssistantService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void reset() {
        VoiceAssistantService.saActivity = null;
        PermissionGuideActivity.closeShe = 0;
        PermissionGuideActivity.webpNum = 0;
    }

    /** Runs the main looper until the condition holds (timers and downloads tick on their own threads). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsClockTextAndAnimation() throws InterruptedException {
        PermissionGuideActivity.webpNum = 2;
        ActivityController<PermissionGuideActivity> c = Robolectric.buildActivity(PermissionGuideActivity.class);
        PermissionGuideActivity home = c.create().get();
        ImageView art = home.findViewById(R.id.webpView);
        ((TextView) home.findViewById(R.id.timeText)).setText("stale");
        c.start().resume().visible();
        assertSame(home, VoiceAssistantService.saActivity);
        assertEquals(2, art.getDrawable().getLevel());
        await(() -> text(home, R.id.timeText).isEmpty()); // the time pattern is hidden (empty)
        home.onNewText("partial", "previous", "");
        ShadowLooper.idleMainLooper();
        assertEquals("partial", text(home, R.id.resultText));
        home.onNewTextLong("answer");
        home.playWebP(4);
        ShadowLooper.idleMainLooper();
        assertEquals("answer", text(home, R.id.resultText));
        assertEquals(4, art.getDrawable().getLevel());
        home.findViewById(R.id.open_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.open_dialer).performClick();
        assertEquals(DialerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        PermissionGuideActivity.closeShe = 2;
        c.pause();
        assertNull(VoiceAssistantService.saActivity);
        assertTrue(home.isFinishing());
        assertEquals(0, PermissionGuideActivity.closeShe);
        c.destroy();
    }

    @Test
    public void codeEntryCountsDownOnUiThreadAndStops() throws InterruptedException {
        OtA ota = Robolectric.buildActivity(OtA.class).setup().get();
        ota.secondsLeft = 61;
        ((TextView) ota.findViewById(R.id.countdownText)).setText("start");
        for (int i = 0; i < 150 && ota.secondsLeft == 61; i++) Thread.sleep(10);
        Thread.sleep(50);
        assertEquals("start", text(ota, R.id.countdownText)); // not set from the timer thread
        ShadowLooper.idleMainLooper();
        assertEquals("10" + ota.getString(R.string.seconds), text(ota, R.id.countdownText));
        ota.secondsLeft = 1;
        await(() -> ota.secondsLeft == 0 && text(ota, R.id.countdownText).isEmpty()); // the final text is hidden
        assertThrows(IllegalStateException.class, () -> ota.countdownTimer.schedule(new DelayedTask(0, 0, 0), 0L));
    }

    @Test
    public void downloadAsksForNotificationsThenStarts() {
        DnA dna = Robolectric.buildActivity(DnA.class).setup().get();
        assertNull(shadowOf(dna).getNextStartedService());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(31, shadowOf(dna).getLastRequestedPermission().requestCode);
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(dna).getLastRequestedPermission().requestedPermissions[0]);
        dna.onRequestPermissionsResult(31, new String[]{"p"}, new int[]{-1});
        assertEquals(DownloadService.class.getName(), shadowOf(dna).getNextStartedService().getComponent().getClassName());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(DownloadService.class.getName(), shadowOf(dna).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void downloadShowsProgressFailureAndFinish() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", x -> {
            byte[] body = new byte[50000];
            x.sendResponseHeaders(x.getRequestURI().getPath().endsWith("missing.bin") ? 404 : 200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        String base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
            DnA dna = Robolectric.buildActivity(DnA.class,
                    new Intent().putExtra(DnA.EXTRA_URLS, new String[]{base + "missing.bin"})).setup().get();
            Robolectric.buildService(DownloadService.class, shadowOf(dna).getNextStartedService()).create().startCommand(0, 1);
            await(() -> text(dna, R.id.statusText).equals(dna.getString(R.string.download_failed)));
            dna.sendBroadcast(new Intent(DownloadService.ACTION_PROGRESS).setPackage(dna.getPackageName()).putExtra("progress", 150));
            ShadowLooper.idleMainLooper();
            assertEquals(dna.getString(R.string.downloading) + "50%", text(dna, R.id.statusText));
            assertEquals(150, ((ProgressBar) dna.findViewById(R.id.progressBar)).getProgress());
            Intent start = new Intent().putExtra(DnA.EXTRA_URLS, new String[]{base + "model.bin"});
            DnA ok = Robolectric.buildActivity(DnA.class, start).setup().get();
            Robolectric.buildService(DownloadService.class, shadowOf(ok).getNextStartedService()).create().startCommand(0, 1);
            await(ok::isFinishing);
            assertEquals(ok.getString(R.string.download_finished), text(ok, R.id.statusText));
            assertEquals(DownloadService.MAX_PROGRESS, ((ProgressBar) ok.findViewById(R.id.progressBar)).getProgress());
            assertEquals(50000, new File(ok.getFilesDir(), "model.bin").length());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void tutorialButtonsPlayVideos() {
        EdA eda = Robolectric.buildActivity(EdA.class).setup().get();
        Set<String> urls = new HashSet<>();
        for (int i = 0; i < EdA.BUTTONS.length; i++) {
            if (i == 1) continue;
            eda.findViewById(EdA.BUTTONS[i]).performClick();
            assertEquals(vp.class.getName(), shadowOf(eda).getNextStartedActivity().getComponent().getClassName());
            urls.add(vp.videoUrl);
        }
        assertEquals(9, urls.size());
        assertTrue(urls.contains("https://www.dl3.app.example/videos/open.mp4"));
        assertTrue(urls.contains("https://www.dl3.app.example/videos/public.mp4"));
        eda.findViewById(R.id.back).performClick();
        assertTrue(eda.isFinishing());
        itu tutorials = Robolectric.buildActivity(itu.class).setup().get();
        for (int i = 3; i >= 0; i--) {
            tutorials.findViewById(itu.BUTTONS[i]).performClick();
            assertEquals(vp.class.getName(), shadowOf(tutorials).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("https://www.dl3.app.example/videos/educate.mp4", vp.videoUrl);
    }

    @Test
    public void videoPlayerPlaysVideoUrl() {
        vp.videoUrl = "https://www.dl3.app.example/videos/call.mp4";
        vp player = Robolectric.buildActivity(vp.class).setup().get();
        VideoView video = player.findViewById(R.id.videoView);
        assertEquals(vp.videoUrl, shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
    }

    @Test
    public void webViewProgressTitleErrorsAndDownloads() {
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/page"));
        wv web = Robolectric.buildActivity(wv.class, page).setup().get();
        WebView view = web.webView;
        assertEquals("https://app.example/page", shadowOf(view).getLastLoadedUrl());
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageStarted(view, "https://app.example/page", null);
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        client.onPageFinished(view, "https://app.example/page");
        assertEquals(View.GONE, web.progressBar.getVisibility());
        client.onPageStarted(view, "https://app.example/page", null);
        client.onReceivedError(view, new SubRequest(), null);
        assertEquals(View.GONE, web.progressBar.getVisibility());
        assertNotNull(ShadowToast.getLatestToast());
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "Title");
        assertEquals(40, web.progressBar.getProgress());
        assertEquals("Title", web.getTitle().toString());
        String file = "https://app.example/files/guide.pdf";
        shadowOf(view).getDownloadListener().onDownloadStart(file, "ua", "", "application/pdf", 10);
        assertEquals(1, shadowOf(web).getLastRequestedPermission().requestCode);
        shadowOf(web.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowToast.reset();
        shadowOf(view).getDownloadListener().onDownloadStart(file, "ua", "", "application/pdf", 10);
        DownloadManager dm = web.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals(file, shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        assertNotNull(ShadowToast.getLatestToast());
    }

    /** A sub-frame request, as a page's failed image would make. */
    private static final class SubRequest implements WebResourceRequest {
        public Uri getUrl() { return Uri.parse("https://app.example/img.png"); }
        public boolean isForMainFrame() { return false; }
        public boolean isRedirect() { return false; }
        public boolean hasGesture() { return false; }
        public String getMethod() { return "GET"; }
        public Map<String, String> getRequestHeaders() { return null; }
    }
}
