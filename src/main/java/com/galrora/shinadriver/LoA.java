package com.galrora.shinadriver;

import android.app.Activity;
import android.os.Bundle;

// Started by the dialer's full-screen button; its purpose is not in the code: an empty screen.
public class LoA extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }
}
