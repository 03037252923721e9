package com.galrora.shinadriver;

import android.app.Activity;
import android.os.Bundle;

import app.listeners.VideoLinkClickListener2;

// The tutorial-video menu: each button plays one tutorial in vp; "back" closes the menu.
public class EdA extends Activity {
    public static final int[] BUTTONS = {R.id.videoOpen, R.id.back, R.id.videoShina, R.id.videoCall,
            R.id.videoSms, R.id.videoMap, R.id.videoMusic, R.id.videoSetting, R.id.videoSleep, R.id.videoPublic};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education);
        for (int kind = 0; kind < BUTTONS.length; kind++) {
            findViewById(BUTTONS[kind]).setOnClickListener(new VideoLinkClickListener2(this, kind));
        }
    }
}
