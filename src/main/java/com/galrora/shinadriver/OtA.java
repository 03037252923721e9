package com.galrora.shinadriver;

import android.app.Activity;
import android.os.Bundle;

import app.listeners.TimerTaskDispatcher;

import java.util.Timer;

// Sign-in code entry: counts down the seconds before a new code can be asked for.
public class OtA extends Activity {
    public static final int WAIT_SECONDS = 120;

    public int secondsLeft = WAIT_SECONDS;
    public Timer countdownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_entry);
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTaskDispatcher(3, this), 1000L, 1000L);
    }

    @Override
    protected void onDestroy() {
        countdownTimer.cancel();
        super.onDestroy();
    }
}
