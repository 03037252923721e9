package com.galrora.shinadriver;

import app.navigation.StringDecoder;

import app.navigation.DialogBuilder;

import app.listeners.DialogClickListener;
import app.listeners.ActionClickListener;
import app.listeners.DismissDialogListener;

import core.screen.base.BaseActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.d_2;

public class DialerActivity extends BaseActivity {

    public static void showDialog(DialerActivity activity) {
        View dialogLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_message, null);
        TextView messageText = dialogLayout.findViewById(R.id.ms);
        messageText.setText(StringDecoder.decryptAes(""));

        DialogBuilder alertDialogBuilder = new DialogBuilder(activity, R.style.Theme_MaterialComponents_Light_Dialog);
        ((d_2) alertDialogBuilder.params).o = dialogLayout;
        alertDialogBuilder.prepare();
        alertDialogBuilder.setPositiveButton(StringDecoder.decryptAes(""), new DialogClickListener(2, activity));
        alertDialogBuilder.setNegativeButton(StringDecoder.decryptAes(""), new DismissDialogListener(5));


        alertDialogBuilder.create().show();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        key(getBaseContext());
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        setContentView(R.layout.__acti_dialer);
        playVoice(R.raw.guide_dial);

        findViewById(R.id.btn_call).setOnClickListener(new ActionClickListener(this, 0));
        findViewById(R.id.btn_cancel).setOnClickListener(new ActionClickListener(this, 1));

        findViewById(R.id.btn_fullscreen).setOnClickListener(new ActionClickListener(this, 2));
        findViewById(R.id.btn_phone_book).setOnClickListener(new ActionClickListener(this, 3));
        findViewById(R.id.btn_clean_all).setOnClickListener(new ActionClickListener(this, 4));
    }

    @Override
    public final void onPause() {
        super.onPause();
        stopVoice();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            SharedPreferences shinaPreferences = getSharedPreferences(StringDecoder.decryptAes(""), MODE_PRIVATE);
            shinaPreferences.edit().putInt(StringDecoder.decryptAes(""), 1).apply();

            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                Toast.makeText(this, StringDecoder.decryptAes(""), Toast.LENGTH_LONG).show();
            else
                startActivity(new Intent("android.intent.action.CALL", Uri.parse(StringDecoder.decryptAes("").concat(StringDecoder.decryptAes("")))));

        }
    }
}
