package com.galrora.shinadriver;

import app.navigation.StringDecoder;

import tasks.TtsStartTask;

import app.listeners.MenuClickListener;
import app.listeners.VoiceClickListener;
import app.listeners.WebsiteLongClickListener;
import app.listeners.SettingsSwitchListener;
import app.listeners.PreferenceSwitchListener;
import app.listeners.CallSwitchListener;
import app.listeners.SmsSwitchListener;
import app.listeners.DefaultSimListener;
import app.listeners.DialogClickListener;

import core.PermissionChecker;

import app.voice.service.VoiceAssistantService;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.d_2;

import app.navigation.DialogBuilder;

import loader.LoaderCallbacks;

import loader.LoaderManager;

import content.CursorLoader;

import content.Loader;

import search.TextNormalizer;

public class SettingsActivity extends AppCompatActivity implements LoaderCallbacks {

    public static final int NONE = 0;

    public static void downloadFile(Context context, String url, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        ((DownloadManager) context.getSystemService("download")).enqueue(request);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 201) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, R.string.setDevicePermissionDone, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.setDevicePermissionFailed, Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_setting);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SharedPreferences shinaPreferences = getSharedPreferences(StringDecoder.decryptAes(""), Context.MODE_PRIVATE);

        ((ImageView) findViewById(R.id.sign)).setOnClickListener(new MenuClickListener(this, 5));
        ((RadioGroup) findViewById(R.id.sim)).setOnCheckedChangeListener(new DefaultSimListener(this, shinaPreferences, 0));
        ((ImageView) findViewById(R.id.exit1)).setOnClickListener(new MenuClickListener(this, 6));
        ((ImageView) findViewById(R.id.musicSearch)).setOnClickListener(new MenuClickListener(this, 7));

        ((TextView) findViewById(R.id.defPer)).setOnClickListener(new MenuClickListener(this, 8));
        ((ImageView) findViewById(R.id.menuMode)).setOnClickListener(new MenuClickListener(this, 9));
        ((ImageView) findViewById(R.id.menuHide)).setOnClickListener(new MenuClickListener(this, 10));
        ((ImageView) findViewById(R.id.sign1)).setOnClickListener(new MenuClickListener(this, 11));
        ((ImageView) findViewById(R.id.menuHelp)).setOnClickListener(new MenuClickListener(this, 12));
        ((ImageView) findViewById(R.id.sign)).setOnClickListener(new MenuClickListener(this, 0));


        findViewById(R.id.new_version).setOnClickListener(new VoiceClickListener(0));
        View regYar = findViewById(R.id.regYar);
        regYar.setOnClickListener(new VoiceClickListener(1));
        regYar.setOnLongClickListener(new WebsiteLongClickListener(this));


        findViewById(R.id.licence).setOnClickListener(new MenuClickListener(this, 1));

        TextView textView = (TextView) findViewById(R.id.version);
        textView.setOnClickListener(new MenuClickListener(this, 2));

        View autoContact = findViewById(R.id.autoContact);
        View classAutoContact = findViewById(R.id.classAutoContact);
        if (PermissionChecker.checkSelfPermission(getBaseContext(), "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
            autoContact.setVisibility(View.GONE);
            classAutoContact.setVisibility(View.GONE);
        }
        autoContact.setOnClickListener(new MenuClickListener(this, 3));


        try {
            if (MainNativeActivity.VERSION.equals(getBaseContext().getPackageManager().getPackageInfo(getBaseContext().getPackageName(), 0).versionName))
                textView.setText(R.string.updated);
            else textView.setText(R.string.update);
        } catch (Exception e) {
            // version name unavailable: leave the text as it is
        }

        ((ImageView) findViewById(R.id.settingUpdate)).setOnClickListener(new MenuClickListener(this, 4));

        Switch sw_save = (Switch) findViewById(R.id.music);
        sw_save.setOnCheckedChangeListener(new SettingsSwitchListener(this, shinaPreferences, 0));

        Switch sw_cam = (Switch) findViewById(R.id.camera);
        sw_cam.setOnCheckedChangeListener(new SettingsSwitchListener(this, shinaPreferences, 1));


        Switch hey_shina = (Switch) findViewById(R.id.hey_shina);
        hey_shina.setOnCheckedChangeListener(new PreferenceSwitchListener(shinaPreferences, 0));


        Switch answer_short = (Switch) findViewById(R.id.answer_short);
        answer_short.setOnCheckedChangeListener(new PreferenceSwitchListener(shinaPreferences, 1));

        Switch asr_v2 = (Switch) findViewById(R.id.asr_v2);
        asr_v2.setOnCheckedChangeListener(new PreferenceSwitchListener(shinaPreferences, 2));

        Switch asr_offline = (Switch) findViewById(R.id.asr_offline);
        asr_offline.setOnCheckedChangeListener(new SettingsSwitchListener(asr_v2, shinaPreferences, 4));

        Switch KWS_Best = (Switch) findViewById(R.id.kws_best);
        KWS_Best.setOnCheckedChangeListener(new PreferenceSwitchListener(shinaPreferences, 3));


        sw_save.setChecked(MainNativeActivity.SAVE_MUSIC);
        hey_shina.setChecked(MainNativeActivity.HEY_SHINA);
        asr_v2.setChecked(MainNativeActivity.ASR_V2);
        asr_offline.setChecked(MainNativeActivity.ASR_OFFLINE);
        answer_short.setChecked(MainNativeActivity.ANSWER_SHORT);
        KWS_Best.setChecked(MainNativeActivity.KWS_Best);

        if (MainNativeActivity.PER_CAMERA) {
            if (PermissionChecker.checkSelfPermission(getBaseContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) sw_cam.setChecked(false);
            else sw_cam.setChecked(true);
        }else sw_cam.setChecked(false);

        Switch sms_reader = (Switch) findViewById(R.id.sms_reader);
        if (MainNativeActivity.SMS_READER) {
            if (PermissionChecker.checkSelfPermission(getBaseContext(), "android.permission.RECEIVE_SMS") != PackageManager.PERMISSION_GRANTED) sms_reader.setChecked(false);
            else sms_reader.setChecked(true);
        }else sms_reader.setChecked(false);
        sms_reader.setOnCheckedChangeListener(new SettingsSwitchListener(this, shinaPreferences, 2));


        RadioButton rb_line1_tel = (RadioButton) findViewById(R.id.mobil1);
        RadioButton rb_line2_tel = (RadioButton) findViewById(R.id.mobil2);

        Switch who_call = (Switch) findViewById(R.id.guessCall);
        Switch call_speaker = (Switch) findViewById(R.id.callSpeaker);
        Switch per_call = (Switch) findViewById(R.id.call);

        View v_cx = findViewById(R.id.prefCallEx);
        View v_sx = findViewById(R.id.prefLineEx);
        View v_sy = findViewById(R.id.defaultLine);
        View v_sz = findViewById(R.id.defaultLineEx);

        if (MainNativeActivity.PER_CALL) {
            if (PermissionChecker.checkSelfPermission(getBaseContext(), "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) MainNativeActivity.PER_CALL = false;
        }
        if (MainNativeActivity.PER_CALL) {
            v_cx.setVisibility(View.VISIBLE);
            v_sx.setVisibility(View.VISIBLE);
            v_sy.setVisibility(View.VISIBLE);
            v_sz.setVisibility(View.VISIBLE);
        } else {
            v_cx.setVisibility(View.GONE);
            v_sx.setVisibility(View.GONE);
            v_sy.setVisibility(View.GONE);
            v_sz.setVisibility(View.GONE);
            MainNativeActivity.CALL_SPEAKER = false;
        }

        if (MainNativeActivity.DEF_CALL == 1) rb_line2_tel.setChecked(true);
        else rb_line1_tel.setChecked(true);

        per_call.setChecked(MainNativeActivity.PER_CALL);
        call_speaker.setChecked(MainNativeActivity.CALL_SPEAKER);

        who_call.setChecked(MainNativeActivity.WHO_CALL);
        per_call.setOnCheckedChangeListener(new CallSwitchListener(this, v_cx, v_sx, v_sy, v_sz, shinaPreferences));

        call_speaker.setOnCheckedChangeListener(new PreferenceSwitchListener(shinaPreferences, 4));
        who_call.setOnCheckedChangeListener(new SettingsSwitchListener(this, shinaPreferences, 3));

        View lay1 = findViewById(R.id.prefSmsEx);
        View lay2 = findViewById(R.id.prefLineSms);
        Switch per_sms = (Switch) findViewById(R.id.sendsms);
        RadioGroup dfl_sms = (RadioGroup) findViewById(R.id.securtiySMS);
        Switch sms_before = (Switch) findViewById(R.id.smstoend);

        RadioButton rb_line1 = (RadioButton) findViewById(R.id.rb_line1_sms);
        RadioButton rb_line2 = (RadioButton) findViewById(R.id.rb_line2_sms);

        View v_sx1 = findViewById(R.id.defaultLineSms);
        View v_sx2 = findViewById(R.id.defaultLineSms2);

        if (MainNativeActivity.PER_SMS) {
            if (PermissionChecker.checkSelfPermission(getBaseContext(), "android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED) MainNativeActivity.PER_SMS = MainNativeActivity.SMS_BEFORE = false;
        }
        if (MainNativeActivity.PER_SMS) {
            lay1.setVisibility(View.VISIBLE);
            lay2.setVisibility(View.VISIBLE);
            v_sx1.setVisibility(View.VISIBLE);
            v_sx2.setVisibility(View.VISIBLE);
        } else {
            lay1.setVisibility(View.GONE);
            lay2.setVisibility(View.GONE);
            v_sx1.setVisibility(View.GONE);
            v_sx2.setVisibility(View.GONE);
            MainNativeActivity.SMS_BEFORE = false;
        }

        sms_before.setChecked(MainNativeActivity.SMS_BEFORE);

        per_sms.setChecked(MainNativeActivity.PER_SMS);
        if (MainNativeActivity.DEF_SMS == 1) rb_line1.setChecked(true);
        else rb_line2.setChecked(true);
        per_sms.setOnCheckedChangeListener(new SmsSwitchListener(this, lay1, lay2, v_sx1, v_sx2, sms_before, shinaPreferences));

        sms_before.setOnCheckedChangeListener(new PreferenceSwitchListener(shinaPreferences, 5));

        dfl_sms.setOnCheckedChangeListener(new DefaultSimListener(this, shinaPreferences, 1));
    }

    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        if (i != 1) return null;

        String[] projection = {"contact_id", "data1", "display_name"};
        String selection = ("display_name") + StringDecoder.decryptAes("") + StringDecoder.decryptAes("");
        return new CursorLoader(this, projection, selection);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onLoadFinished(loader, (Cursor) data);
    }

    public void onLoadFinished(Loader loader, Cursor cursor) {
        int id = loader.id;
        if (id != 1) return;

        if (cursor != null) {
            while (!cursor.isClosed() && cursor.moveToNext()) {
                int contactId = cursor.getInt(0);
                String number = cursor.getString(1);
                String name = cursor.getString(2);

                // skip contacts that are already in the list
                boolean match = false;
                for (int k = 0; k < VoiceAssistantService.contacts.size(); k++)
                    if (VoiceAssistantService.contacts.get(k).kind == contactId) {
                        match = true;
                        break;
                    }
                if (!match) VoiceAssistantService.contacts.add(new TextNormalizer(contactId, name, number));
            }
            cursor.close();
        }
        String[] strArr = {StringDecoder.decryptAes(""), StringDecoder.decryptAes(""), StringDecoder.decryptAes(""), StringDecoder.decryptAes(""), StringDecoder.decryptAes(""), StringDecoder.decryptAes(""), StringDecoder.decryptAes(""), StringDecoder.decryptAes(""), StringDecoder.decryptAes(""), StringDecoder.decryptAes("")};
        String[] strArr2 = {StringDecoder.decryptAes(""), StringDecoder.decryptAes(""), StringDecoder.decryptAes(""), StringDecoder.decryptAes(""), StringDecoder.decryptAes(""), StringDecoder.decryptAes(""), StringDecoder.decryptAes(""), StringDecoder.decryptAes(""), StringDecoder.decryptAes(""), StringDecoder.decryptAes("")};
        for (int i3 = 0; i3 < 10; i3++) {
            VoiceAssistantService.contacts.add(new TextNormalizer(NONE, strArr[i3], strArr2[i3]));
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public final void onPause() {
        super.onPause();
        VoiceAssistantService.activity2 = null;
    }

    @Override
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);

        if (i == 1001) {
            if (iArr.length <= 0 || iArr[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getBaseContext(), R.string.permissionSetting, Toast.LENGTH_LONG).show();
            } else {
                MainNativeActivity.SAVE_MUSIC = true;
                getSharedPreferences(StringDecoder.decryptAes(""), Context.MODE_PRIVATE).edit().putBoolean(StringDecoder.decryptAes(""), MainNativeActivity.SAVE_MUSIC).apply();
                if (VoiceAssistantService.qaClass != null)
                    new Handler().postDelayed(new TtsStartTask(5, VoiceAssistantService.qaClass.musicHandler), 10);
            }

        } else if (i == 1005) {
            if (iArr.length <= 0 || iArr[0] != PackageManager.PERMISSION_GRANTED) {
                Switch per_sms = (Switch) findViewById(R.id.sendsms);
                per_sms.setChecked(false);
               return;
            }
            View lay1 = findViewById(R.id.prefSmsEx);
            View lay2 = findViewById(R.id.prefLineSms);
            View v_sx1 = findViewById(R.id.defaultLineSms);
            View v_sx2 = findViewById(R.id.defaultLineSms2);
            lay1.setVisibility(View.VISIBLE);
            lay2.setVisibility(View.VISIBLE);
            v_sx1.setVisibility(View.VISIBLE);
            v_sx2.setVisibility(View.VISIBLE);
            MainNativeActivity.SMS_BEFORE = true;
            MainNativeActivity.PER_SMS = true;

            SharedPreferences shinaPreferences = getSharedPreferences(StringDecoder.decryptAes(""), Context.MODE_PRIVATE);
            shinaPreferences.edit().putBoolean(StringDecoder.decryptAes(""), MainNativeActivity.PER_SMS).apply();
            shinaPreferences.edit().putBoolean(StringDecoder.decryptAes(""), MainNativeActivity.SMS_BEFORE).apply();
            if (PermissionChecker.checkSelfPermission(getBaseContext(), "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED)
               PermissionChecker.requestPermissions(this, new String[]{"android.permission.READ_CONTACTS"}, 1006);

        } else if (i == 1007) {
            if (iArr.length > 0 && iArr[0] == PackageManager.PERMISSION_GRANTED) {
                SharedPreferences shinaPreferences = getSharedPreferences(StringDecoder.decryptAes(""), Context.MODE_PRIVATE);
                MainNativeActivity.SMS_READER = true;
                Switch sms_reader = (Switch) findViewById(R.id.sms_reader);
                sms_reader.setChecked(MainNativeActivity.SMS_READER);
                shinaPreferences.edit().putBoolean(StringDecoder.decryptAes(""), MainNativeActivity.SMS_READER).apply();
                if (PermissionChecker.checkSelfPermission(getBaseContext(), "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED)
                   PermissionChecker.requestPermissions(this, new String[]{"android.permission.READ_CONTACTS"}, 1006);
            }

        } else if (i == 1008) {
            if (iArr.length <= 0 || iArr[0] != PackageManager.PERMISSION_GRANTED) {
                Switch per_call = (Switch) findViewById(R.id.call);
                per_call.setChecked(false);
                return;
            }
            View v_cx = findViewById(R.id.prefCallEx);
            View v_sx = findViewById(R.id.prefLineEx);
            View v_sy = findViewById(R.id.defaultLine);
            View v_sz = findViewById(R.id.defaultLineEx);
            v_cx.setVisibility(View.VISIBLE);
            v_sx.setVisibility(View.VISIBLE);
            v_sy.setVisibility(View.VISIBLE);
            v_sz.setVisibility(View.VISIBLE);

            MainNativeActivity.PER_CALL = true;
            SharedPreferences shinaPreferences = getSharedPreferences(StringDecoder.decryptAes(""), Context.MODE_PRIVATE);
            shinaPreferences.edit().putBoolean(StringDecoder.decryptAes(""), MainNativeActivity.PER_CALL).apply();
            shinaPreferences.edit().putBoolean(StringDecoder.decryptAes(""), MainNativeActivity.CALL_SPEAKER).apply();

            if (PermissionChecker.checkSelfPermission(getBaseContext(), "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED)
                PermissionChecker.requestPermissions(this, new String[]{"android.permission.READ_CONTACTS"}, 1006);


        } else if (i == 2025) {
            if (iArr.length > 0 && iArr[0] == PackageManager.PERMISSION_GRANTED) {
                getSharedPreferences(StringDecoder.decryptAes(""), Context.MODE_PRIVATE).edit().putBoolean(StringDecoder.decryptAes(""), true).apply();
                MainNativeActivity.PER_CAMERA = true;
            }
        } else if (i == 1006) {
            Toast.makeText(this, StringDecoder.decryptAes(""), Toast.LENGTH_LONG).show();
            if (iArr.length > 0 && iArr[0] == PackageManager.PERMISSION_GRANTED) LoaderManager.getInstance(this).initLoader(this);
            else {
                if (!PermissionChecker.shouldShowRequestPermissionRationale(this, "android.permission.READ_CONTACTS")) {
                    View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_message, null);
                    TextView ms = (TextView) inflate.findViewById(R.id.ms);
                    ms.setText("\u0686\u0648\u0646 \u062f\u0648\u0628\u0627\u0631 \u0645\u062c\u0648\u0632 \u0631\u0627 \u0631\u062f \u06a9\u0631\u062f\u06cc\u062f \u0628\u0627\u06cc\u062f \u0627\u0632 \u0635\u0641\u062d\u0647 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0628\u0647 \u0635\u0648\u0631\u062a \u062f\u0633\u062a\u06cc \u0645\u062c\u0648\u0632 \u0631\u0627 \u0628\u062f\u0647\u06cc\u062f");
                    DialogBuilder alertDialogBuilder = new DialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog);
                    ((d_2) alertDialogBuilder.params).o = inflate;
                    alertDialogBuilder.prepare();
                    alertDialogBuilder.setPositiveButton(StringDecoder.decryptAes(""), new DialogClickListener(0, this));

                    alertDialogBuilder.create().show();
                } else {
                    Toast.makeText(this, StringDecoder.decryptAes(""), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        VoiceAssistantService.activity2 = this;
    }

    public void openXiaomiPermissions() {
        String str = Build.MANUFACTURER;
        if (StringDecoder.decryptAes("").equalsIgnoreCase(str)) {
            try {
                Intent intent = new Intent(StringDecoder.decryptAes(""));
                intent.setClassName(StringDecoder.decryptAes(""), StringDecoder.decryptAes(""));
                intent.putExtra(StringDecoder.decryptAes(""), getPackageName());
                startActivity(intent);
            } catch (Exception e) {
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.parse(StringDecoder.decryptAes("") + getPackageName()));
                startActivity(intent2);
            }
        } else {
            Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent3.setData(Uri.parse(StringDecoder.decryptAes("") + getPackageName()));
            startActivity(intent3);
        }
    }


}
