// Stand-in for sherpa-onnx's Kotlin TTS API (Tts.kt + libsherpa-onnx-jni.so), which is not
// available here. OfflineTts checks that the model file exists and, instead of a voice, hands
// the callback silent float PCM chunks (one per word) whose length follows the text and speed.
package com.k2fsa.sherpa.onnx

import android.content.res.AssetManager
import java.io.File

data class OfflineTtsConfig(
    val model: String,
    val tokens: String,
    val dataDir: String,
    val lexicon: String = "",
    val dictDir: String = "",
    val ruleFsts: String = "",
    val ruleFars: String = "",
)

class GeneratedAudio(val samples: FloatArray, val sampleRate: Int)

class OfflineTts(assetManager: AssetManager? = null, var config: OfflineTtsConfig) {
    init {
        require(File(config.model).isFile) { "TTS model not found: ${config.model}" }
    }

    fun sampleRate(): Int = SAMPLE_RATE

    /** Calls [callback] once per word with that word's samples; returns all samples. */
    fun generateWithCallback(
        text: String,
        sid: Int = 0,
        speed: Float = 1.0f,
        callback: (samples: FloatArray) -> Int,
    ): GeneratedAudio {
        var total = 0
        val words = text.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        for (word in words) {
            // about 70 ms per letter plus a short pause, scaled by the speed
            val chunk = FloatArray(((word.length * 0.07f + 0.05f) * SAMPLE_RATE / speed).toInt())
            total += chunk.size
            callback(chunk)
        }
        return GeneratedAudio(FloatArray(total), SAMPLE_RATE)
    }

    fun release() {}

    companion object {
        const val SAMPLE_RATE = 22050
    }
}

/** Builds the config of a VITS/piper model in [modelDir] (tokens.txt beside the model). */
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
): OfflineTtsConfig {
    return OfflineTtsConfig(
        model = "$modelDir/$modelName",
        tokens = "$modelDir/tokens.txt",
        dataDir = dataDir,
        lexicon = if (lexicon.isEmpty()) "" else "$modelDir/$lexicon",
        dictDir = dictDir,
        ruleFsts = ruleFsts,
        ruleFars = ruleFars,
    )
}
