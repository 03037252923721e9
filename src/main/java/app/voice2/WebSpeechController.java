package app.voice2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.listeners.TimerTaskDispatcher;
import app.voice.service.VoiceAssistantService;
import voice.VoiceMode;

import java.util.Timer;

/**
 * The second command recogniser (ASR_V2): the browser's Web Speech API in a hidden WebView.
 * state 0 idle, 1 asked the page to start, 2 the page is listening. A poll timer runs
 * TimerTaskDispatcher kind 4, which asks again while starting and gives up when nothing is heard.
 */
public final class WebSpeechController {
    /** The controller whose page EmojiInitTask starts. */
    public static WebSpeechController current;

    private static final String PAGE = "<html><body><script>"
            + "var r=null;"
            + "function start(){try{if(r){r.abort();}"
            + "r=new (window.SpeechRecognition||window.webkitSpeechRecognition)();"
            + "r.lang='fa-IR';r.interimResults=false;r.maxAlternatives=1;"
            + "r.onstart=function(){Android.onStart();};"
            + "r.onresult=function(e){Android.onText(e.results[0][0].transcript);};"
            + "r.start();}catch(x){}}"
            + "function stop(){if(r){r.abort();r=null;}}"
            + "</script></body></html>";

    public final WebView webView;
    public final VoiceListener player;
    public int retryCount;
    public int state;
    public Timer pollTimer;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public WebSpeechController(Context context, VoiceListener player) {
        this.player = player;
        // The page is never attached to a window, where View.post would wait forever: post to the main thread.
        this.webView = new WebView(context) {
            @Override
            public boolean post(Runnable action) {
                return handler.post(action);
            }
        };
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.addJavascriptInterface(this, "Android");
        webView.loadDataWithBaseURL("https://localhost/", PAGE, "text/html", "UTF-8", null);
        current = this;
    }

    /** Asks the page to listen for one command and starts polling every second. */
    public void startListening() {
        VoiceAssistantService.voiceMode = VoiceMode.InASR;
        current = this;
        retryCount = 0;
        state = 1;
        webView.post(new EmojiInitTask(0));
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        pollTimer = new Timer();
        pollTimer.schedule(new TimerTaskDispatcher(4, this), 1000L, 1000L);
    }

    public void stopListening() {
        state = 0;
        webView.post(() -> webView.evaluateJavascript("stop()", null));
    }

    @JavascriptInterface
    public void onStart() {
        state = 2;
    }

    /** A recognised command: shown on the screen and answered by the command router. */
    @JavascriptInterface
    public void onText(String text) {
        state = 0;
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        String command = text == null ? "" : text.trim();
        if (command.isEmpty()) {
            return;
        }
        handler.post(() -> {
            if (VoiceAssistantService.saActivity != null) {
                VoiceAssistantService.saActivity.onNewText("", "", command);
            }
            VoiceAssistantService.qaClass.processCommand(command);
        });
    }
}
