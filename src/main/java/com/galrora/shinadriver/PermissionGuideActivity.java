package com.galrora.shinadriver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.TimerTaskDispatcher;
import app.voice.service.VoiceAssistantService;

import java.util.Timer;

// The assistant's home screen: a clock, the recognised text, the assistant's animation and the ways to the
// settings and dialer screens.
// While shown it is VoiceAssistantService.saActivity.
public class PermissionGuideActivity extends Activity {
    // 2 when a command has handed the user over to another app (call, navigation, an app): the home screen
    // then closes itself as it goes to the background.
    public static int closeShe;
    // The animation to show (1 idle/listening again, 2 music found, ...).
    public static int webpNum;

    public Timer clockTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        clockTimer = new Timer();
        clockTimer.schedule(new TimerTaskDispatcher(1, this), 0L, 1000L);
        findViewById(R.id.open_settings).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
        findViewById(R.id.open_dialer).setOnClickListener(v -> startActivity(new Intent(this, DialerActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        VoiceAssistantService.saActivity = this;
        playWebP(webpNum);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (VoiceAssistantService.saActivity == this) VoiceAssistantService.saActivity = null;
        if (closeShe == 2) {
            closeShe = 0;
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        clockTimer.cancel();
        super.onDestroy();
    }

    // Shows the text the recogniser heard.
    public void onNewText(String partial, String previous, String text) {
        showText(text != null && !text.isEmpty() ? text : partial);
    }

    // Shows a longer text (the assistant's answer).
    public void onNewTextLong(String text) {
        showText(text);
    }

    private void showText(final String text) {
        runOnUiThread(() -> ((TextView) findViewById(R.id.resultText)).setText(text));
    }

    // Shows animation n.
    public void playWebP(final int n) {
        webpNum = n;
        runOnUiThread(() -> ((ImageView) findViewById(R.id.webpView)).setImageLevel(n));
    }
}
