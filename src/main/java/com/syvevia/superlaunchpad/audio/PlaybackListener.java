package com.syvevia.superlaunchpad.audio;

public interface PlaybackListener {
    /**
     * Called with the reporting engine, an int value and the sample rate.
     */
    void onPlaybackUpdate(AudioEngine audioEngine, int i, int mSampleRate);
}
