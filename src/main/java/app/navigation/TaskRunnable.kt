/*
 * Wraps many small, unrelated jobs in one Runnable: run() switches on the integer kind, casts
 * target to the type that branch expects, and performs a short action on it. These actions include
 * counting down, configuring speech recognition, releasing video surfaces, loading an emoji font,
 * delivering a message and dispatching lifecycle events. Kind and target must agree, or the cast
 * throws ClassCastException when the task runs. The instance keeps no state of its own; each
 * branch reads and writes only fields of its target, sometimes under that target's lock.
 */
package app.navigation

import android.content.Intent
import android.os.Build
import android.os.Trace
import android.speech.SpeechRecognizer
import androidx.lifecycle.G_2
import androidx.lifecycle.m_2
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import analytics.ErrorPacket
import analytics.SessionController
import app.callback.FragmentHost
import app.callback.MessageDispatcher
import app.voice.service.VoiceAssistantService
import app.voice2.VoiceRecognizer
import asr.MainController
import asr.RecognizerHost
import app.camera.ResourceReleaser
import com.google.android.gms.internal.mlkit_vision_face_bundled.W_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.Z4
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.d_2
import com.google.android.material.textfield.i_2
import com.galrora.shinadriver.tts.BoundTtsService
import counter.CounterHolder
import emoji.FontMetadataLoader
import logging.LogHelper
import media.ExternalMessenger
import media.MessageDeliveryException
import media.MessageSender
import media.SurfaceConsumer
import metadata.EmojiMetadata
import playback.SessionConfig
import playback.SessionState
import tasks.SideSheetCallbackHelper
import tasks.TtsStartTask
import typeface.FontTypefaceBuilder
import ui.ChangeNotifier
import ui.PendingRunnableHolder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs one of several small tasks on [target]; [kind] selects which one.
 */
class TaskRunnable(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {

    /**
     * Always selects kind 21 with messenger as the target, so run() takes the external delivery
     * branch; sender is not kept.
     */
    constructor(sender: MessageSender, messenger: ExternalMessenger) : this(21, messenger)

    /**
     * Fetches the emoji font, builds its typeface and metadata, and reports the outcome to the loader's callback.
     */
    private fun loadEmojiFont() {
        val loader = target as FontMetadataLoader
        // Checks under the lock whether a callback is registered; without one, the method returns
        // before any font is fetched.
        synchronized(loader.lock) {
            if (loader.callback == null) {
                return
            }
        }
        try {
            val fontInfo = loader.fetchFont()
            val resultCode = fontInfo.resultCode
            if (resultCode == 2) {
                synchronized(loader.lock) {}
            }
            // Any non-zero result code throws here, and the catch below turns it into a failure
            // report through callback.a.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val emojiMetadata = try {
                // Each Trace.beginSection has its endSection in a finally block, so the sections
                // stay balanced even when typeface or metadata creation throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = loader.context
                val typeface = FontTypefaceBuilder.createTypeface(context, arrayOf(fontInfo), 0)
                val buffer = W_2.a(loader.context, fontInfo.uri)
                // If either the buffer or the typeface is null, the exception is thrown and the
                // load goes down the failure path instead of building EmojiMetadata.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadata(typeface, Z4.a(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock at delivery time, so if it was cleared
            // meanwhile, the result is silently dropped.
            synchronized(loader.lock) {
                val callback = loader.callback
                callback?.b(emojiMetadata)
            }
            // cleanUp is called on both the success path and the failure path.
            loader.cleanUp()
        } catch (e: Throwable) {
            synchronized(loader.lock) {
                val callback = loader.callback
                callback?.a(e)
            }
            loader.cleanUp()
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val countdownHolder = target as CountdownHolder
                // The decrement happens only while the holder is not closed. For example,
                // remaining 1 becomes 0 and calls finish(), while remaining 0 becomes -1 and
                // records an IllegalStateException in failure.
                synchronized(countdownHolder.lock) {
                    if (!countdownHolder.closed) {
                        countdownHolder.remaining -= 1L
                        val remaining = countdownHolder.remaining
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val illegalStateException = IllegalStateException()
                                // This second lock on the same monitor does not block, because JVM
                                // monitors are reentrant for the thread that already holds them.
                                synchronized(countdownHolder.lock) {
                                    countdownHolder.failure = illegalStateException
                                }
                            } else {
                                countdownHolder.finish()
                            }
                        }
                    }
                }
            }
            1 -> {
                val voiceRecognizer = target as VoiceRecognizer
                val recognizer = SpeechRecognizer.createSpeechRecognizer(voiceRecognizer.context3)
                voiceRecognizer.recognizer = recognizer
                // The recognizer is stored on the target and uses the target as its listener, so
                // recognition callbacks arrive back at the same VoiceRecognizer.
                recognizer.setRecognitionListener(voiceRecognizer)
                // Build.MANUFACTURER is compared case-insensitively with a decoded string. A
                // mismatch selects the hands-free voice search setup, which uses Persian language
                // tags, dictation mode and a single result. A match selects plain RECOGNIZE_SPEECH
                // with up to three results.
                if (!StringDecoder.decryptAes("").equals(Build.MANUFACTURER, ignoreCase = true)) {
                    voiceRecognizer.recognizerIntent = Intent("android.speech.action.VOICE_SEARCH_HANDS_FREE").putExtra("android.speech.extra.LANGUAGE", "fa-IR")
                    voiceRecognizer.recognizerIntent.putExtra("android.speech.extra.PARTIAL_RESULTS", false)
                    voiceRecognizer.recognizerIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                    voiceRecognizer.recognizerIntent.putExtra("android.speech.extra.LANGUAGE_PREFERENCE", "fa_IR")
                    voiceRecognizer.recognizerIntent.putExtra("android.speech.extra.SUPPORTED_LANGUAGES", "fa_IR")
                    voiceRecognizer.recognizerIntent.putExtra("android.speech.extra.DICTATION_MODE", true)
                    val sdkInt = Build.VERSION.SDK_INT
                    // Formatting and segmented-session extras are only added on API 33 (TIRAMISU)
                    // and above.
                    if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                        voiceRecognizer.recognizerIntent.putExtra("android.speech.extra.ENABLE_FORMATTING", "quality")
                    }
                    if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                        voiceRecognizer.recognizerIntent.putExtra("android.speech.extra.SEGMENTED_SESSION", 5)
                    }
                    voiceRecognizer.recognizerIntent.putExtra("android.speech.extra.MAX_RESULTS", 1)
                } else {
                    voiceRecognizer.recognizerIntent = Intent("android.speech.action.RECOGNIZE_SPEECH").putExtra("android.speech.extra.LANGUAGE", "fa_IR")
                    voiceRecognizer.recognizerIntent.putExtra("android.speech.extra.MAX_RESULTS", 3)
                    voiceRecognizer.recognizerIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                }
            }
            2 -> (target as CarouselLayoutManager).V0()
            3 -> (target as ResourceReleaser).release()
            4 -> {
                val text = target as String?
                val permissionGuideActivity = VoiceAssistantService.saActivity
                // The text is forwarded only while the static saActivity reference is set;
                // otherwise it is dropped.
                if (permissionGuideActivity != null) {
                    permissionGuideActivity.onNewTextLong(text)
                }
            }
            5 -> {
                val counterHolder = target as CounterHolder
                counterHolder.count--
            }
            6 -> {
                val sphericalGLSurfaceView = target as SphericalGLSurfaceView
                val surface = sphericalGLSurfaceView.r
                // Output surfaces are detached from every consumer before the surface is released,
                // so no consumer keeps a released surface.
                if (surface != null) {
                    @Suppress("UNCHECKED_CAST")
                    for (surfaceConsumer in sphericalGLSurfaceView.k as CopyOnWriteArrayList<SurfaceConsumer>) {
                        surfaceConsumer.owner.setOutputSurface(null)
                    }
                }
                val surfaceTexture = sphericalGLSurfaceView.q
                if (surfaceTexture != null) {
                    surfaceTexture.release()
                }
                if (surface != null) {
                    surface.release()
                }
                // Both fields are nulled after release, so a later run finds null and skips the
                // releases.
                sphericalGLSurfaceView.q = null
                sphericalGLSurfaceView.r = null
            }
            7 -> {
                val boundTtsService = target as BoundTtsService
                // TTS startup runs on a newly created thread rather than on the thread executing
                // this task.
                Thread(TtsStartTask(7, boundTtsService)).start()
            }
            8 -> (target as StateController).refresh(true)
            9 -> {
                val sideSheetCallbackHelper = target as SideSheetCallbackHelper
                // The pending flag is cleared first, so the schedule call below can register a new
                // pending run.
                sideSheetCallbackHelper.pending = false
                val sideSheetBehavior = sideSheetCallbackHelper.behavior as SideSheetBehavior<*>
                val dragHelper = sideSheetBehavior.s
                // While the drag helper is still settling, the same target state is rescheduled
                // instead of applied, and this branch repeats until settling ends.
                if (dragHelper != null && dragHelper.isSettling()) {
                    sideSheetCallbackHelper.schedule(sideSheetCallbackHelper.targetState)
                } else if (sideSheetBehavior.r == 2) {
                    sideSheetBehavior.x(sideSheetCallbackHelper.targetState)
                }
            }
            10 -> (target as RecognizerHost).engine.switchToVosk(1)
            11 -> {
                (target as MainController).service.mainAsr.start()
                // A UI update is posted only when the activity reference exists, after the main
                // recognizer has started.
                if (VoiceAssistantService.saActivity != null) {
                    VoiceAssistantService.postUiUpdate(3)
                }
            }
            12 -> {
                val lifecycleOwner = target as G_2
                val registry = lifecycleOwner.p
                // The ON_STOP step depends on m, which the ON_PAUSE step sets during this same run
                // when l is 0.
                if (lifecycleOwner.l == 0) {
                    lifecycleOwner.m = true
                    registry.e(m_2.ON_PAUSE)
                }
                if (lifecycleOwner.k == 0 && lifecycleOwner.m) {
                    registry.e(m_2.ON_STOP)
                    lifecycleOwner.n = true
                }
            }
            13 -> loadEmojiFont()
            14 -> {
                val pendingRunnableHolder = target as PendingRunnableHolder
                val runnable = pendingRunnableHolder.pendingRunnable
                if (runnable != null) {
                    // The field is cleared only after the runnable returns; if run() throws,
                    // pendingRunnable stays set.
                    runnable.run()
                    pendingRunnableHolder.pendingRunnable = null
                }
            }
            15 -> ChangeNotifier.notifyChanged(target as ChangeNotifier?)
            16 -> (target as d_2).s(true)
            17 -> {
                val dropdownDelegate = target as i_2
                // The popup's current showing state is read once and passed to s, and that same
                // value is stored in m.
                val isPopupShowing = dropdownDelegate.h.isPopupShowing()
                dropdownDelegate.s(isPopupShowing)
                dropdownDelegate.m = isPopupShowing
            }
            18 -> (target as TextInputLayout).n.requestLayout()
            19 -> MessageDispatcher.dispatch(4, target as ArrayList<*>?)
            20 -> {
                val fragmentHost = target as FragmentHost
                val stateHolder = fragmentHost.stateHolder
                val bundle = fragmentHost.savedState
                stateHolder.store.restore(bundle)
                // savedState is nulled after restoring, so a later run passes null instead of
                // restoring the same bundle again.
                fragmentHost.savedState = null
            }
            21 -> {
                val externalMessenger = target as ExternalMessenger
                try {
                    synchronized(externalMessenger) {}
                    try {
                        externalMessenger.channel.deliver(externalMessenger.messageType, externalMessenger.payload)
                    } finally {
                        // markProcessed(true) runs in a finally block, so the messenger is marked
                        // processed even when deliver throws.
                        externalMessenger.markProcessed(true)
                    }
                } catch (e: MessageDeliveryException) {
                    // A delivery failure is logged and rethrown wrapped in RuntimeException, so it
                    // propagates out of run() to whatever thread executes this task.
                    LogHelper.logError("Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            22 -> {
                val sessionController = target as SessionController
                // The event is sent before the listeners are released, so the listeners can still
                // receive it.
                sessionController.sendEvent(sessionController.createEventTime(), 1028, ErrorPacket(15))
                sessionController.listeners.release()
            }
            else -> {
                // Every kind outside 0 to 22 lands here and treats target as a SessionState.
                val sessionState = target as SessionState
                // After five minutes, flag the config for a refresh and restart the count.
                if (sessionState.elapsedMs >= 300000L) {
                    (sessionState.parent.value as SessionConfig).refreshNeeded = true
                    // The counter is reset to zero rather than reduced by the threshold, so an
                    // elapsedMs of 300500 becomes 0, not 500.
                    sessionState.elapsedMs = 0L
                }
            }
        }
    }
}
