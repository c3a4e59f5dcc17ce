/*
 * Describes one audio frame's layout. The gains array's length sets the channel count, the sample
 * rate defaults to 48000 and the buffer size is fixed at 1024. setGains updates the channel count
 * whenever the array is replaced.
 */
package com.syvevia.superlaunchpad.audio;

public final class AudioFrameConfig {
    private int[] gains;
    private int channelCount;

    private int sampleRate;
    private final int bufferSize;

    public AudioFrameConfig() {
        this.gains = new int[]{0};
        this.channelCount = gains.length;

        this.sampleRate = 48000;
        this.bufferSize = 1024;
    }

    public final void setGains(int[] gains) {
        this.gains = gains;
        this.channelCount = this.gains.length;
    }

    public final int getChannelCount() {
        return channelCount;
    }

    public final int getSampleRate() {
        return sampleRate;
    }

    public final void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public final int getBufferSize() {
        return bufferSize;
    }

    /**
     * The float casts avoid integer division. With the defaults, 1 × 1024 / 48000 ≈ 0.0213.
     */
    public final float getDuration() {
        return (float) (this.channelCount * this.bufferSize) / (float) this.sampleRate;
    }

    public final int[] getGains() {
        return gains;
    }
}
