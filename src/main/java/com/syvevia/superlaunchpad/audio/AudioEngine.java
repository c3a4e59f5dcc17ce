/*
 * Contract for a sound engine that loads, plays, trims and records audio and pauses or releases
 * itself. loadSound returns an AudioFrameConfig, and startVoice plays a sound id with left and
 * right volume, priority, loop and rate.
 */
package com.syvevia.superlaunchpad.audio;

public interface AudioEngine {

    int startVoice(int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate);

    AudioFrameConfig loadSound(String path, boolean compressed);

    void trimSound(String inPath, String outPath, float trimStart, float trimEnd);

    void startRecording(String filePath);

    void unloadAll();

    void stop(int streamId);

    int getSoundId(String filePath);

    void pause();

    void resume();

    void stopRecording();

    void release();

    void setCompression(CompressionLevel compressionLevel);

    void setListener(PlaybackListener listener);
}
