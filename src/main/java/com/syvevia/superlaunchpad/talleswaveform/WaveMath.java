package com.syvevia.superlaunchpad.talleswaveform;

public class WaveMath {

    /**
     * Scales number1 by length1/length2. For example, (10, 4, 2) gives 5.0.
     */
    public static double proportion(int length1, int length2, int number1) {
        return (double) length1 * (double) number1 / (double) length2;
    }

    public static int toPixels(double time, int sampleRate, int bufferSize, float scale) {

        // With time 2, sample rate 44100 and buffer size 4410, posInTime is 20. Scale 1.5 then gives 30
        // px, and the int cast truncates any fraction.
        double posInTime = time * (double)sampleRate / (double)bufferSize;

        return (int)(posInTime * (double)scale);
    }

    public static double toTimeValue(float posInPixels, int sampleRate, int bufferSize, float scale) {

        // Inverse of toPixels, computed in float without truncation. 30 px with 44100, 4410 and
        // 1.5 gives 2.0.
        return bufferSize * posInPixels / (sampleRate * scale);
    }

}
