package com.syvevia.superlaunchpad.talleswaveform;

import com.syvevia.superlaunchpad.audio.AudioFrameConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the gains into an interleaved, mirrored sample list. The duration, start and length fields
 * are filled from the sample rate, channel count and buffer size, in that order.
 */
public class WaveFormData {

    private int start;
    private int duration;
    private int length;
    private int zoom;
    
    private List<Integer> samples;

    public WaveFormData(AudioFrameConfig audioFrameConfig) {

        int[] list_gains = audioFrameConfig.getGains();

        List<Integer> in = new ArrayList<>();
        List<Integer> out = new ArrayList<>();

        // +-- these Lists have the same size (list_gains.length)
        // |
        for (int i = 0; i < list_gains.length; i++) {
            in.add(list_gains[i]);
            out.add(-list_gains[i]);
        }

        // Capacity is twice the gain count because each gain yields two samples.
        List<Integer> samples = new ArrayList<>(list_gains.length * 2);

        // Even index j holds 0.3 × gain and odd index j+1 holds its negation. Gain 100 gives 30
        // then -30.
        for(int i = 0, j=0; i< list_gains.length; i++, j+=2) {
            // The int cast truncates toward zero, so gain 7 gives 2 and -7 gives -2.
            samples.add(j, (int) (0.3 * in.get(i)));
            samples.add(j+1, (int) (0.3 * out.get(i)));
        }



        setSamples(samples);
        setDuration(audioFrameConfig.getSampleRate());
        setStart(audioFrameConfig.getChannelCount());
        setLength(audioFrameConfig.getBufferSize());
        setZoom(8);
    }

    public int getZoom() {
        return zoom;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStart() {
        return start;
    }

    public int getDuration() {
        return duration;
    }

    public int getLength() {
        return length;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public List<Integer> getSamples() {
        return samples;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setSamples(List<Integer> samples) {
        this.samples = samples;
    }
}
