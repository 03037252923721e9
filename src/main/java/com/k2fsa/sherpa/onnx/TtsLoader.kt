/*
 * Loads an offline text-to-speech model from the app's files directory and streams its float
 * samples into a mono AudioTrack. onCreate must run first: it stores the application, builds the
 * OfflineTts, then creates the track at the model's sample rate. generate and generateAll check
 * their input on the caller's thread, clear the stopped flag and start a worker thread that feeds
 * the engine's output through callback. stop sets the flag and empties the track, and each worker
 * reports Ended to the TtsCallback when it finishes.
 */
package com.k2fsa.sherpa.onnx

import speech.TtsCallback
import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.AudioTrack.WRITE_BLOCKING
import android.media.MediaPlayer
import android.net.Uri
import android.widget.Toast
import util.PathUtils
import java.io.File

class TtsLoader(
private val ttsCallback : TtsCallback
) {
    private val TAG = "sherpa-onnx"

    private lateinit var tts: OfflineTts
    private lateinit var track: AudioTrack
    private lateinit var application: Application
    private lateinit var mediaPlayer: MediaPlayer
    /**
     * Volatile because generate, generateAll and stop write it on caller threads while worker
     * threads read it in callback and in the generateAll loop.
     */
    @Volatile private var stopped: Boolean = false

    /**
     * The engine hands each chunk of samples here; WRITE_BLOCKING makes the worker wait for room
     * in the track, so generation is paced by playback. It returns 1 in every case, even when the
     * chunk is dropped because stopped is set.
     */
    fun callback(samples:FloatArray) : Int {
        if (!stopped)
            track!!.write(samples, 0, samples.size, WRITE_BLOCKING)
        return 1
    }

    // Nothing is copied; the data is read from the app's files directory.
    private fun copyDataDir(dataDir: String): String {
        val newDataDir = application.filesDir.absolutePath

        return newDataDir
    }

    // Synchronized, so a generation started while another runs waits for it: one thread at a time
    // uses tts and track.
    @Synchronized
    private fun generateOnThread(text: String, sid: Int, speed: Float) {
        tts.generateWithCallback(text, sid, speed, ::callback)
        ttsCallback.Ended()
    }

    @Synchronized
    private fun generateAllOnThread(texts: List<String>, sid: Int, speed: Float) {
        // Pause, flush and play drop any audio still queued from an earlier run before the first
        // text starts.
        track!!.pause()
        track!!.flush()
        track!!.play()
        for (text in texts) {
            // Checked only between texts; a text already being generated runs on, but callback
            // drops its samples.
            if (stopped) break
            tts.generateWithCallback(text, sid, speed, ::callback)
        }
        ttsCallback.Ended()
        // Ended is reported before the track is stopped; stop lets the queued audio play to its end.
        track.stop()
    }

    private fun initAudioTrack() {
        // Reads the model's rate, so tts must already be set; if it is not, the lateinit access
        // throws.
        val sampleRate = tts.sampleRate()
        val bufLength = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_FLOAT)
        
        val attr = AudioAttributes.Builder()
             .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
             .setUsage(AudioAttributes.USAGE_MEDIA)
             .build()
        val format = AudioFormat.Builder()
             .setEncoding(AudioFormat.ENCODING_PCM_FLOAT)
             .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
             .setSampleRate(sampleRate)
             .build()

        // MODE_STREAM with the minimum float mono buffer: audio arrives in chunks through write,
        // not as one preloaded clip.
        track = AudioTrack(attr, format, bufLength, AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE)
        track!!.play()
    }

    private fun initTts() {

        val assetManager = application.assets

        val onnxPath = PathUtils.join(application.filesDir.absolutePath, "/vits-piper-fa_IR-gyro-medium")
        val dataDir = copyDataDir("vits-piper-fa_IR-gyro-medium/espeak-ng-data")

        // Because copyDataDir returns filesDir, dataDir becomes filesDir +
        // "/vits-piper-fa_IR-gyro-medium/espeak-ng-data", e.g.
        // "/data/files/vits-piper-fa_IR-gyro-medium/espeak-ng-data".
        var config = getOfflineTtsConfig(
            modelDir=onnxPath,
            modelName= "fa_IR-gyro-medium.onnx",
            lexicon= "",
            dataDir= "$dataDir/vits-piper-fa_IR-gyro-medium/espeak-ng-data",
            dictDir= "",
            acousticModelName= "",
            vocoder= "",
            voices= "",
            ruleFsts= "",
            ruleFars= "",
        )

        tts = OfflineTts(
            config=config,
        )
    }

    private fun play(context: Context, waveFilename: String) {
        val waveFilepath = application.filesDir.absolutePath + "/" + waveFilename + ".wav"

        mediaPlayer.stop()
        mediaPlayer = MediaPlayer.create(context, Uri.fromFile(File(waveFilepath)))
        mediaPlayer.start()
    }

    /**
     * The checks run as sid, then speed, then text; the first one that fails shows a toast and
     * returns false without touching the track. True means only that the worker was started, not
     * that speech finished.
     */
    fun generate(ctx: Context, text: String, sid: Int = 0, speed: Float = 1.0f): Boolean {
        if (sid < 0) {
            Toast.makeText(
                ctx,
                "Please input a non-negative integer for speaker ID!",
                Toast.LENGTH_SHORT
            ).show()
            return false
        }

        if (speed <= 0.0f) {
            Toast.makeText(
                ctx,
                "Please input a positive number for speech speed!",
                Toast.LENGTH_SHORT
            ).show()
            return false
        }

        if (text.isBlank() || text.isEmpty()) {
            Toast.makeText(
                ctx,
                "Please input a non-empty text!",
                Toast.LENGTH_SHORT
            ).show()
            return false
        }

        track!!.pause()
        track!!.flush()
        track!!.play()
        stopped = false
        Thread { generateOnThread(text, sid, speed) }.start()
        return true
    }

    fun generateAll(ctx: Context, texts: List<String>, sid: Int = 0, speed: Float = 1.0f): Boolean
    {
        if (sid < 0) {
            Toast.makeText(
                ctx,
                "Please input a non-negative integer for speaker ID!",
                Toast.LENGTH_SHORT
            ).show()
            return false
        }

        if (speed <= 0.0f) {
            Toast.makeText(
                ctx,
                "Please input a positive number for speech speed!",
                Toast.LENGTH_SHORT
            ).show()
            return false
        }


        // One blank entry rejects the whole list, so ["hi", " "] returns false.
        if (texts.isEmpty() || texts.any { it.isBlank() }) {
            Toast.makeText(ctx, "Please provide a non-empty list of texts!", Toast.LENGTH_SHORT)
                .show()
            return false
        }

        // Cleared here, not on the worker, so a stop() after this call still holds.
        stopped = false
        Thread { generateAllOnThread(texts, sid, speed) }.start()
        return true
    }

    /**
     * Must run before generate or generateAll, since both use tts and track.
     */
    fun onCreate(app: Application) {
         application = app

        initTts() // should be called before initAudioTrack
        initAudioTrack()
    }

    fun stop() {
        try {
            // The flag is set first, so samples still in flight are dropped by callback. Any
            // exception is swallowed, including the one thrown when stop runs before onCreate has
            // set the track.
            stopped = true
            track!!.pause()
            track!!.flush()
        }
        catch (e : Exception) {}
    }
}
