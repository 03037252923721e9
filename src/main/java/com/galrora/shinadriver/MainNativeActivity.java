package com.galrora.shinadriver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.voice.VoiceCommandHandler;
import app.voice.service.VoiceAssistantService;

/**
 * The launcher. It holds the settings flags in memory (the settings screen and its listeners
 * read and write them; their preference keys are hidden, so nothing loads them here), starts
 * the assistant service and opens the home screen.
 */
public class MainNativeActivity extends Activity {

    /** Latest app version known to the backend; compared with the installed versionName. */
    public static String VERSION = "";
    /** Save songs that start playing. */
    public static boolean SAVE_MUSIC = false;
    /** The wake word must start with "hey"/"hoy". */
    public static boolean HEY_SHINA = false;
    /** Second speech recogniser for commands (the web one) instead of the platform one. */
    public static boolean ASR_V2 = false;
    /** Recognise commands offline (Vosk) and answer the wake word without network. */
    public static boolean ASR_OFFLINE = false;
    /** Short replies to the wake word. */
    public static boolean ANSWER_SHORT = false;
    /** The longer list of wake-phrase variants. */
    public static boolean KWS_Best = false;
    public static boolean PER_CAMERA = false;
    public static boolean SMS_READER = false;
    public static boolean PER_CALL = false;
    public static boolean CALL_SPEAKER = false;
    /** Default SIM for calls, 1 or 2. */
    public static int DEF_CALL = 1;
    public static boolean WHO_CALL = false;
    public static boolean PER_SMS = false;
    public static boolean SMS_BEFORE = false;
    /** Default SIM for SMS, 1 or 2. */
    public static int DEF_SMS = 1;
    /** Login identity sent with backend requests. */
    public static Object UserID = "";
    public static String Token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VoiceCommandHandler.defaultText = "https://backend.example/";
        startService(new Intent(this, VoiceAssistantService.class));
        startActivity(new Intent(this, PermissionGuideActivity.class));
        finish();
    }
}
