/*
 * Wraps one Android MediaPlayer to preview an audio file and hands clip trimming to the session's
 * AudioEngine. A caller loads a path, which resets the player and prepares it synchronously, then
 * plays, seeks, pauses and loops it. Positions are MediaPlayer milliseconds, passed as doubles and
 * cast to int. setRange stores the point that pause rewinds to.
 */
package com.syvevia.superlaunchpad.talleswaveform.playback;

import android.media.MediaPlayer;

import com.syvevia.superlaunchpad.audio.AudioEngine;
import com.syvevia.superlaunchpad.services.SessionHolder;

import java.io.IOException;

public class WavePlayer {

    /**
     * Shared instance that WavePlayerUtil.trimClip goes through; it is created when the class is
     * first loaded.
     */
    private static WavePlayer instance = new WavePlayer();

    public static WavePlayer getInstance() {
        return instance;
    }

    private MediaPlayer mp;
    /**
     * Range bounds in milliseconds, set together by setRange; pause seeks back to startPosition.
     */
    public double startPosition;
    public double endPosition;

    public WavePlayer() {
        mp = new MediaPlayer();
    }

    public void load(String filePath) {
        try {
            // reset returns the player to the idle state, the only state in which setDataSource is
            // accepted, so a second load on the same player works.
            mp.stop();
            mp.reset();
            mp.setDataSource(filePath);
            mp.prepare();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Frees the current MediaPlayer and puts a fresh one in its place, so load() and play() work
     * again afterwards.
     */
    public void release() {
        mp.release();
        mp = new MediaPlayer();
    }

    public boolean isPlaying() {
        return mp.isPlaying();
    }

    public void play() {
        mp.start();
    }

    public double getPosition() {
        return mp.getCurrentPosition();
    }

    public void pause() {
        if(mp.isPlaying()) {
            mp.pause();
            // Rewinds to the range start, so the next play begins there rather than where playback
            // stopped.
            mp.seekTo((int) startPosition);
        }
    }

    public void renderClip(String inPath, String outPath) {
        AudioEngine engine = SessionHolder.getInstance().getAudioEngine();
        // The input is loaded through the engine to learn its duration, and the trim runs from 0
        // to that length, so the output covers the whole sound.
        engine.trimSound(inPath, outPath, 0.0f, engine.loadSound(inPath, true).getDuration());
    }

    public void trimClip(String inPath, String outPath, float startSec, float endSec) {
        AudioEngine engine = SessionHolder.getInstance().getAudioEngine();
        engine.trimSound(inPath, outPath, startSec, endSec);
    }

    public void setRange(double startPosition, double endPosition) {
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    public void seekTo(double time) {
        // Fractional milliseconds are truncated, so 1234.9 seeks to 1234.
        mp.seekTo((int) time);
    }

    public void setLooping(boolean shouldLoop) {
        mp.setLooping(shouldLoop);
    }

    public boolean isLooping() {
        return mp.isLooping();
    }
}
