/*
 * The waveform view reports a range change through this; CropController reprojects its selection.
 */
package com.syvevia.superlaunchpad.talleswaveform;

public interface WaveFormListener {
    void onRangeChanged(double start, double duration);
}
