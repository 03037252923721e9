// Stand-in for sherpa-onnx's Kotlin TTS API (Tts.kt + libsherpa-onnx-jni.so), which is not
// available here. OfflineTts checks that the model file exists and, instead of a voice, hands
// the callback silent float PCM chunks (one per word) whose length follows the text and speed.
package com.k2fsa.sherpa.onnx

import android.content.res.AssetManager
import java.io.File

private const val SAMPLE_RATE = 22050

class OfflineTtsConfig(val model: String)

class OfflineTts(assetManager: AssetManager? = null, config: OfflineTtsConfig) {
    init {
        require(File(config.model).isFile) { "TTS model not found: ${config.model}" }
    }

    fun sampleRate(): Int = SAMPLE_RATE

    /** Calls [callback] once per word with that word's samples. */
    fun generateWithCallback(text: String, sid: Int, speed: Float, callback: (samples: FloatArray) -> Int) {
        val words = text.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        for (word in words) {
            // about 70 ms per letter plus a short pause, scaled by the speed
            callback(FloatArray(((word.length * 0.07f + 0.05f) * SAMPLE_RATE / speed).toInt()))
        }
    }
}

/** Builds the config of a VITS/piper model in [modelDir]; only the model path is checked here. */
fun getOfflineTtsConfig(
    modelDir: String,
    modelName: String,
    lexicon: String,
    dataDir: String,
    dictDir: String,
    acousticModelName: String,
    vocoder: String,
    voices: String,
    ruleFsts: String,
    ruleFars: String,
): OfflineTtsConfig = OfflineTtsConfig("$modelDir/$modelName")
