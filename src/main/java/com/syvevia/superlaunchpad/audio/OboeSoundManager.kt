/*
 * Wraps a native audio engine behind the AudioEngine interface and passes each call on to an
 * external function. The constructor reads the device's output sample rate and buffer size, gives
 * them to the engine and then creates it, so the native library must be loaded before this class
 * is constructed. getSoundId, trimSound and loadSound share one compressionMode field, and any of
 * them can raise it from NONE to LOW_WAV when it meets compressed input. The ids that getSoundId
 * returns are the same ids that play and stop receive.
 */
package com.syvevia.superlaunchpad.audio

import android.content.Context
import android.media.AudioManager
import android.os.Build
import com.syvevia.superlaunchpad.database.Logger
import java.io.File

/**
 * AudioEngine implementation that delegates playback, trimming and recording to the native engine.
 */
class OboeSoundManager(context: Context) : AudioEngine {
    /**
     * These defaults stay in effect below API 17, where the constructor skips the device query.
     */
    private var framesPerBurst = 384
    private var sampleRate = 44100
    private var listener: PlaybackListener? = null
    /**
     * getSoundId, trimSound and loadSound each send this mode's ratio to the native side and may
     * change it from NONE to LOW_WAV, so the change lasts beyond that call.
     */
    private var compressionMode = CompressionLevel.LOW_WAV
    private var  audioManager :AudioManager ?= null
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

            sampleRate = 44100
            try {

                sampleRate = audioManager!!.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE).toInt()
            } catch (e: NumberFormatException) {
                Logger.logError(e)
            }

            framesPerBurst = 384
            try {
                framesPerBurst =
                    audioManager!!.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER).toInt()
            } catch (e: NumberFormatException) {
                Logger.logError(e)
            }

            // Caps the burst at 384 frames: a device reporting 480 is given 384, while one
            // reporting 192 keeps 192.
            if (framesPerBurst > 384) {
                framesPerBurst = 384
            }
            // Both values reach the engine before nativeCreateEngine, which runs last.
            setDefaultFramesPerBurst(framesPerBurst)
            setSampleRate(sampleRate)
        }
        // Runs on every API level; below API 17 the engine gets no device rate or burst from this
        // class.
        nativeCreateEngine()
    }

    override fun release() {

    }

    override fun setListener(listener: PlaybackListener?) {
        this.listener = listener
    }

    override fun getSoundId(path: String): Int {
        var soundId = -1
        // A missing file skips the native load and keeps -1, which is still sent to the listener
        // and returned.
        if (File(path).exists()) {
            // Any extension other than "wav" counts as compressed, so "WAV" in capitals, or no
            // extension at all, is also treated as compressed.
            val compressed = File(path).extension != "wav"
            if (compressed && compressionMode == CompressionLevel.NONE) {
                compressionMode = CompressionLevel.LOW_WAV
            }

            soundId = nativeLoadBufferFile(
                path,
                compressed,
                compressionMode.compressionRatio
            )
        }
        // The listener hears of every call, whether the load worked or not, with status 0.
        listener?.onLoadComplete(this, soundId, 0)
        return soundId

    }

    override fun resume() {
        nativeStartEngine()
    }

    override fun stopRecording() {
        nativeStopRecording()
    }

    fun getCompressionMode(): CompressionLevel {
        return compressionMode
    }

    fun getListener(): PlaybackListener? {
        return listener
    }

    override fun setCompression(level: CompressionLevel) {
        compressionMode = level
    }

    override fun startVoice(
        soundId: Int,
        leftVolume: Float,
        rightVolume: Float,
        priority: Int,
        loop: Int,
        rate: Float
    ): Int {
        // Only loop == -1 turns on looping; the volumes, priority, rate and other loop counts are
        // not passed on. The returned id is the sound id itself, and stop later receives that id.
        nativePlay(soundId, loop == -1)
        return soundId

    }

    override fun stop(streamId: Int) {
        // -1 is the id that getSoundId returns for a missing file, so no native stop is made for
        // it.
        if(streamId!=-1)
        nativeStop(streamId)

    }

    override fun startRecording(path: String) {
        nativeStartRecording(path)
    }

    override fun unloadAll() {
        nativeUnloadSounds()
    }

    override fun trimSound(inFile: String, outFile: String, trimStart: Float, trimEnd: Float) {

        if (File(inFile).exists()) {
            // The input counts as uncompressed only when all three hold: a .wav extension, a path
            // without "EditingAudio", and mode NONE. For example, a .wav file under an
            // EditingAudio path is still sent as compressed.
            var compressed = !(File(inFile).extension == "wav" && !inFile.contains("EditingAudio") && compressionMode == CompressionLevel.NONE)

            // compressed can only be false in NONE mode, so compressed input is never trimmed with
            // the NONE ratio.
            if (compressed && compressionMode == CompressionLevel.NONE) {
                compressionMode = CompressionLevel.LOW_WAV
            }

            nativeTrimSound(
                inFile,
                outFile,
                trimStart,
                trimEnd,
                compressed,
                compressionMode.compressionRatio
            )

        } else {
            Logger.log(this, "(TrimSound/GetFrameGains) File " + inFile + " does not exist")
        }

    }

    override fun pause() {

        nativePauseEngine()

    }


    fun setSampleRate(sampleRate: Int) {
        nativeSetSampleRate(sampleRate)
    }

    override fun loadSound(file: String, compressed: Boolean): AudioFrameConfig {
        val config = AudioFrameConfig()
        // For a missing file the config is returned without gains or sample rate set here, and the
        // path is logged.
        if (File(file).exists()) {
            if (compressed && compressionMode == CompressionLevel.NONE) {
                compressionMode = CompressionLevel.LOW_WAV
            }
            val frameGainsAsIntegers = nativeGetFrameGains(
                file,
                compressed,
                compressionMode.compressionRatio
            )
            config.gains = frameGainsAsIntegers
            // This is the rate read in the constructor, not a rate read from the file.
            config.sampleRate = sampleRate
        } else {
            Logger.log(this, "(LoadSound/GetFrameGains) File " + file + " does not exist")
        }
        return config
    }


    private external fun nativeCreateEngine()
    private external fun nativePauseEngine()
    private external fun nativeStartEngine()
    private external fun nativePlay(soundId: Int, loop: Boolean)
    private external fun nativeStop(soundId: Int)
    private external fun nativeUnloadSounds()
    private external fun nativeStartRecording(Address: String)
    private external fun nativeStopRecording()
    private external fun setDefaultFramesPerBurst(framesPerBurst: Int)
    private external fun nativeSetSampleRate(sampleRate: Int)
    private external fun nativeLoadBufferFile(
        fileName: String,
        compressed: Boolean,
        compressionRatio: Int
    ): Int

    private external fun nativeGetFrameGains(
        fileName: String,
        compressed: Boolean,
        compressionRatio: Int
    ): IntArray

    private external fun nativeTrimSound(
        inPath: String,
        outPath: String,
        fromTime: Float,
        toTime: Float,
        compressed: Boolean,
        compressionRatio: Int
    )

}
