package com.galrora.shinadriver;

import android.app.Activity;
import android.os.Bundle;

import app.listeners.VideoLinkClickListener;

// The tutorial screen: four buttons that play the tutorial video in vp.
public class itu extends Activity {
    public static final int[] BUTTONS = {R.id.tutorial0, R.id.tutorial1, R.id.tutorial2, R.id.tutorial3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        for (int kind = 0; kind < BUTTONS.length; kind++) {
            findViewById(BUTTONS[kind]).setOnClickListener(new VideoLinkClickListener(this, kind));
        }
    }
}
