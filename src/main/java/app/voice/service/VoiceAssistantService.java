package app.voice.service;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.camera.CameraService;
import app.handlers.TextBuffer;
import app.handlers.TextHandler;
import app.index.SeekIndex;
import app.navigation.IntentMatcher;
import app.navigation.NavHelper;
import app.navigation.PlaceQuery;
import app.numbers.NumberWords;
import app.tasks.TaskArgs;
import app.voice.VoiceCommandHandler;
import app.voice2.KwsVoiceEngine;
import app.voice2.VoiceListener;
import app.voice2.VoiceRecognizer;
import app.voice2.VoskVoiceEngine;
import app.voice2.WebSpeechController;
import app.voice3.CommandProcessor;

import com.galrora.shinadriver.MainNativeActivity;
import com.galrora.shinadriver.PermissionGuideActivity;
import com.galrora.shinadriver.R;
import com.galrora.shinadriver.tts.BoundTtsService;

import commands.VoiceCommand;

import search.TextNormalizer;
import voice.VoiceMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The assistant's long-running service: it owns the wake-word engine, the command recognisers
 * (Vosk offline, the platform recogniser, the web one), the clip players, the TTS service and the
 * camera, and is the VoiceListener every part of the app talks to.
 */
public class VoiceAssistantService extends Service implements VoiceListener {

    /** Which recogniser owns the microphone. */
    public static VoiceMode voiceMode = VoiceMode.InKWS;
    /** The assistant screen while it is shown, else null. */
    public static PermissionGuideActivity saActivity;
    /** The command router. */
    public static CommandProcessor qaClass;
    /** The live service, null while it is not running. */
    public static VoiceListener myCallBack;
    /** Phone contacts loaded by the settings screen. */
    public static List<TextNormalizer> contacts = new ArrayList<>();
    /** Messages kept by the SMS reader. */
    public static List<String> smsData = new ArrayList<>();
    /** The settings screen while it is shown. */
    public static Activity activity2;

    public KwsVoiceEngine kwsEngine;
    public VoskVoiceEngine voskEngine;
    /** The platform recogniser (the main online recogniser). */
    public VoiceRecognizer mainAsr;
    /** The web recogniser (ASR_V2), made when first needed. */
    public WebSpeechController webAsr;
    public BoundTtsService ttsService;
    public CameraService cameraService;
    public MediaPlayer mediaPlayer;
    /** What to do when the current TTS run ends. */
    public boolean ttsGoToKws;
    public boolean ttsNewSession;
    private boolean ttsBound;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final ServiceConnection ttsConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            ttsService = ((BoundTtsService.LocalBinder) binder).getService();
            ttsService.owner = VoiceAssistantService.this;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ttsService = null;
        }
    };

    /** Asks the assistant screen to show state n (3: the main recogniser restarted). */
    public static void postUiUpdate(int n) {
        PermissionGuideActivity activity = saActivity;
        if (activity != null) {
            activity.playWebP(n);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myCallBack = this;
        buildCommandProcessor();
        voskEngine = new VoskVoiceEngine(this, this);
        mainAsr = new VoiceRecognizer(this);
        onBindTtsService(true);
        faceDetection(true);
        kwsEngine = new KwsVoiceEngine(this, this);
    }

    void buildCommandProcessor() {
        // The router and every handler it calls, each with the fields its methods read. The
        // command patterns the matchers walk are the raw lists data_commands_*.
        NumberWords.load(this);
        CommandProcessor processor = new CommandProcessor();
        processor.context = this;
        processor.voicePlayer = this;
        // navigation: NavHelper matches the goto patterns itself; lat/lng follow the location
        ArrayList<VoiceCommand> gotoCommands = VoiceCommand.load(this, R.raw.data_commands_goto);
        final NavHelper navigation = new NavHelper(this, this, null, null, new PlaceQuery(gotoCommands), gotoCommands, 0);
        processor.gotoHandler = navigation;
        LocationManager locations = getSystemService(LocationManager.class);
        try {
            LocationListener update = location -> {
                navigation.encodedPayload = String.valueOf(location.getLatitude());
                navigation.eventMillis = String.valueOf(location.getLongitude());
            };
            Location last = locations.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                update.onLocationChanged(last);
            }
            locations.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000L, 50f, update, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // no location permission or no GPS: the place search goes without lat/lng
        }
        // web search (#search patterns, then the web keywords) and the app/torch dispatcher
        ArrayList<VoiceCommand> searchCommands = VoiceCommand.load(this, R.raw.data_commands_search);
        processor.searchHandler = new VoiceCommandHandler(this, this, searchCommands, new IntentMatcher(searchCommands), 0);
        processor.answerHandler = new VoiceCommandHandler(this, this, null, null, 3);
        // the source role walks the same patterns the same way: one stateless handler serves both
        processor.sourceHandler = processor.searchHandler;
        // calls and SMS
        processor.callHandler = new TextBuffer(this, VoiceCommand.load(this, R.raw.data_commands_call));
        processor.infoHandler = new TextHandler(0, this);
        processor.fallbackHandler = new TextHandler(1, this);
        // chat (kind 2: history in store, user data in extra)
        processor.chatHandler = new VoiceCommandHandler(this, this);
        // Quran: ctx the player, voice the surah index, store the patterns, extra their matcher
        ArrayList<VoiceCommand> quranCommands = VoiceCommand.load(this, R.raw.data_commands_quran);
        processor.lookupHandler = new VoiceCommandHandler(this, new SeekIndex(this),
                quranCommands, new IntentMatcher(quranCommands), 4);
        processor.musicHandler = new TaskArgs(this);
        // the clips VoiceEngine.playRandomVoice picks from: the wake-word replies
        processor.results = new ArrayList<>();
        for (int reply : KwsVoiceEngine.WAKE_REPLIES) {
            processor.results.add(String.valueOf(reply));
        }
        qaClass = processor;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stopCommandRecognition();
        if (kwsEngine != null) {
            kwsEngine.stopListening();
            kwsEngine.release();
            kwsEngine.model.close();
        }
        if (voskEngine != null) {
            voskEngine.release();
            voskEngine.model.close();
        }
        if (mainAsr != null) {
            mainAsr.release();
        }
        releasePlayer();
        faceDetection(false);
        onBindTtsService(false);
        if (myCallBack == this) {
            myCallBack = null;
        }
        super.onDestroy();
    }

    // ---- engines ----

    /** Back to the wake word: the command recognisers stop and the wake engine listens. */
    public void startKws() {
        stopCommandRecognition();
        voiceMode = VoiceMode.InKWS;
        if (kwsEngine != null) {
            kwsEngine.startListening();
        }
    }

    /** A new command session: the wake engine stops and the recogniser the settings choose listens. */
    public void startCommandRecognition() {
        stopKws();
        voiceMode = VoiceMode.InASR;
        if (MainNativeActivity.ASR_OFFLINE) {
            voskEngine.startListening();
        } else if (MainNativeActivity.ASR_V2) {
            if (webAsr == null) {
                webAsr = new WebSpeechController(this, this);
            }
            webAsr.startListening();
        } else {
            switchToGoogle();
        }
    }

    private void stopCommandRecognition() {
        if (voskEngine != null) {
            voskEngine.stopListening();
        }
        if (mainAsr != null) {
            mainAsr.stop();
        }
        if (webAsr != null && webAsr.state != 0) {
            webAsr.stopListening();
        }
    }

    @Override
    public void stopKws() {
        if (kwsEngine != null) {
            kwsEngine.stopListening();
        }
    }

    /** Commands go to the platform recogniser. */
    @Override
    public void switchToGoogle() {
        stopKws();
        if (voskEngine != null) {
            voskEngine.stopListening();
        }
        voiceMode = VoiceMode.InASR;
        mainAsr.retries = 0;
        mainAsr.start();
    }

    /**
     * Leaves the platform/web recogniser for Vosk: mode 1 goes back to the Vosk wake word, any
     * other mode (3 for emergency numbers) listens with the offline Vosk command engine.
     */
    @Override
    public void switchToVosk(int mode) {
        if (mode == 1) {
            startKws();
            return;
        }
        stopKws();
        if (mainAsr != null) {
            mainAsr.stop();
        }
        if (webAsr != null && webAsr.state != 0) {
            webAsr.stopListening();
        }
        voskEngine.startListening();
    }

    /**
     * A recogniser setting changed (true: ASR_OFFLINE, false: ASR_V2): the running command
     * recogniser stops and the wake word listens; the next session uses the new choice.
     */
    @Override
    public void onChangeAsr(boolean offline) {
        startKws();
    }

    /** A call is being placed: nothing may hold the microphone or speak. */
    @Override
    public void onCalling() {
        stopKws();
        stopCommandRecognition();
        stopTtsService();
        releasePlayer();
    }

    /** true: show the assistant screen; false: close it. */
    @Override
    public void onClose(boolean open) {
        if (open) {
            if (saActivity == null) {
                startActivity(new Intent(this, PermissionGuideActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else if (saActivity != null) {
            saActivity.finish();
        }
    }

    /**
     * Starts or stops the driver camera watch; it starts only when PER_CAMERA is on, and opens the front
     * camera, whose frames go to the camera service's detector.
     */
    @Override
    public void faceDetection(boolean on) {
        if (on && MainNativeActivity.PER_CAMERA) {
            if (cameraService == null) {
                cameraService = new CameraService();
                cameraService.start(this);
                openFrontCamera();
            }
        } else if (!on && cameraService != null) {
            cameraService.stop();
            cameraService = null;
        }
    }

    /** Opens the front camera for the watch; its state callback sets up the capture into the detector. */
    private void openFrontCamera() {
        CameraManager cameras = getSystemService(CameraManager.class);
        try {
            for (String id : cameras.getCameraIdList()) {
                Integer facing = cameras.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    cameras.openCamera(id, cameraService.getStateCallback(), handler);
                    return;
                }
            }
        } catch (CameraAccessException | SecurityException e) {
            // no camera or no camera permission: the watch gets no frames
        }
    }

    // ---- clips ----

    /** After a clip or a spoken text: a new command session, or back to the wake word, or nothing. */
    void afterSpeech(boolean goToKws, boolean newSession) {
        if (newSession) {
            startCommandRecognition();
        } else if (goToKws) {
            startKws();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Plays a raw clip. The command recognisers stop so they do not hear it; when it completes a
     * new session listens (newSession), or the wake word listens again (goToKws). Called from
     * another thread (a timer), it does this on the main thread, where the recognisers live.
     */
    @Override
    public void playVoice(int res, boolean goToKws, boolean newSession) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> playVoice(res, goToKws, newSession));
            return;
        }
        if (newSession) {
            voiceMode = VoiceMode.InASR;
        }
        stopCommandRecognition();
        playClip(res, () -> afterSpeech(goToKws, newSession));
    }

    /** Plays a raw clip on the service's player; then (or at once when it cannot be played) runs after. */
    private void playClip(int res, Runnable after) {
        releasePlayer();
        MediaPlayer player = MediaPlayer.create(this, res);
        if (player == null) {
            after.run();
            return;
        }
        mediaPlayer = player;
        player.setOnCompletionListener(mp -> {
            if (mediaPlayer == mp) {
                releasePlayer();
            }
            after.run();
        });
        player.start();
    }

    /** Same as playVoice; the screen shows animation row while the clip plays. */
    @Override
    public void playVoice(int res, boolean goToKws, boolean newSession, int row) {
        if (saActivity != null) {
            saActivity.playWebP(row);
        }
        playVoice(res, goToKws, newSession);
    }

    /** Plays a clip and goes back to the wake word. */
    @Override
    public void playVoiceWithKws(int res) {
        playVoice(res, true, false);
    }

    /** Plays a clip without touching the recognisers. */
    @Override
    public void MediaAudioPlay(int res) {
        playClip(res, () -> { });
    }

    /** Streams one audio URL, then goes back to the wake word. */
    @Override
    public void MediaAudioPlayUrl(String url) {
        MediaMultiAudioPlayUrl(new ArrayList<>(Arrays.asList(url)));
    }

    /** Streams the URLs one after another, then goes back to the wake word. */
    @Override
    public void MediaMultiAudioPlayUrl(List urls) {
        stopKws();
        stopCommandRecognition();
        releasePlayer();
        playUrlAt(urls, 0);
    }

    private void playUrlAt(List urls, int index) {
        if (index >= urls.size()) {
            startKws();
            return;
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(mp -> {
            if (mediaPlayer == mp) {
                releasePlayer();
                playUrlAt(urls, index + 1);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mediaPlayer == mp) {
                releasePlayer();
                playUrlAt(urls, index + 1);
            }
            return true;
        });
        try {
            player.setDataSource(String.valueOf(urls.get(index)));
            player.prepareAsync();
        } catch (Exception e) {
            releasePlayer();
            playUrlAt(urls, index + 1);
        }
    }

    // ---- TTS ----

    /** Binds (true) or unbinds (false) the TTS service. */
    @Override
    public void onBindTtsService(boolean bind) {
        if (bind && !ttsBound) {
            ttsBound = bindService(new Intent(this, BoundTtsService.class), ttsConnection, Context.BIND_AUTO_CREATE);
        } else if (!bind && ttsBound) {
            unbindService(ttsConnection);
            ttsBound = false;
            ttsService = null;
        }
    }

    /** Speaks text; afterwards a new session listens (start) or the wake word (goToKws). */
    @Override
    public void startTtsService(String text, boolean goToKws, boolean start) {
        stopCommandRecognition();
        ttsGoToKws = goToKws;
        ttsNewSession = start;
        if (start) {
            voiceMode = VoiceMode.InASR;
        }
        if (ttsService == null || !ttsService.speak(text)) {
            afterSpeech(goToKws, start);
        }
    }

    /** Speaks the texts in turn; afterwards a new session listens (start) or the wake word. */
    @Override
    public void startMultiTtsService(String[] texts, boolean start) {
        stopCommandRecognition();
        ttsGoToKws = true;
        ttsNewSession = start;
        if (start) {
            voiceMode = VoiceMode.InASR;
        }
        if (ttsService == null || !ttsService.speakAll(Arrays.asList(texts))) {
            afterSpeech(true, start);
        }
    }

    @Override
    public void stopTtsService() {
        ttsGoToKws = false;
        ttsNewSession = false;
        if (ttsService != null) {
            ttsService.stop();
        }
    }

    /** Told by BoundTtsService (from its worker thread) when the text has been spoken. */
    public void onTtsEnded() {
        handler.post(() -> afterSpeech(ttsGoToKws, ttsNewSession));
    }
}
