package com.syvevia.superlaunchpad.audio;

/**
 * Sound playback abstraction. loadSound returns the frame config of the loaded file; sounds are
 * addressed by path.
 */
public interface AudioEngine {

    int startVoice(int selectedSlot, float pan1, float pan2, int priority, int y, float signCovFloat);

    AudioFrameConfig loadSound(String path, boolean internalSound);

    void trimSound(String name, String preferredPath, float volume, float v1);

    void startRecording(String filePath);

    void stopAll();

    void stop(int value);

    int getSoundId(String filePath);

    void pause();

    void resume();

    void stopRecording();

    void release();

    void setCompression(CompressionLevel compressionLevel);

    void setListener(PlaybackListener listener);
}
