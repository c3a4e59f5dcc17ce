/*
 * Builds waveform display data from an AudioFrameConfig. Each gain and its negation are scaled by
 * 0.3 and truncated toward zero, giving two list entries per gain, and an empty gain array gives
 * an empty list. Bits per sample is fixed at 8 whatever the config holds. The accessors return
 * stored values only, and setSamples keeps the list reference it is given.
 */
package com.syvevia.superlaunchpad.talleswaveform;

import com.syvevia.superlaunchpad.audio.AudioFrameConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the gains into an interleaved, mirrored sample list. The sample rate, frame count and buffer
 * size come from the frame config, the frame count being its number of gains (getChannelCount).
 */
public class WaveFormData {

    private int frameCount;
    private int sampleRate;
    private int bufferSize;
    private int bitsPerSample;
    
    /**
     * Even indices hold the scaled gains and odd indices hold the scaled negations.
     */
    private List<Integer> samples;

    public WaveFormData(AudioFrameConfig audioFrameConfig) {

        int[] gains = audioFrameConfig.getGains();

        List<Integer> in = new ArrayList<>();
        List<Integer> out = new ArrayList<>();

        // +-- these Lists have the same size (gains.length)
        // |
        for (int i = 0; i < gains.length; i++) {
            in.add(gains[i]);
            out.add(-gains[i]);
        }

        // The capacity is sized for two entries per gain.
        List<Integer> samples = new ArrayList<>(gains.length * 2);

        // j always equals the list's current size, so add(j, …) appends. Gains [10, -7] give [3,
        // -3, -2, 2], because the int cast truncates 2.1 and -2.1 toward zero.
        for(int i = 0, j=0; i< gains.length; i++, j+=2) {
            samples.add(j, (int) (0.3 * in.get(i)));
            samples.add(j+1, (int) (0.3 * out.get(i)));
        }



        setSamples(samples);
        setSampleRate(audioFrameConfig.getSampleRate());
        setFrameCount(audioFrameConfig.getChannelCount());
        setBufferSize(audioFrameConfig.getBufferSize());
        setBitsPerSample(8);
    }

    public int getBitsPerSample() {
        return bitsPerSample;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public void setBitsPerSample(int bitsPerSample) {
        this.bitsPerSample = bitsPerSample;
    }

    public List<Integer> getSamples() {
        return samples;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setSamples(List<Integer> samples) {
        this.samples = samples;
    }
}
