package com.syvevia.superlaunchpad.audio;

public interface PlaybackListener {
    /**
     * Called with the reporting engine, the id of the sound loaded (-1 for a missing file) and a status, 0.
     */
    void onLoadComplete(AudioEngine audioEngine, int soundId, int status);
}
