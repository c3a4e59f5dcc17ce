package com.syvevia.superlaunchpad.kitcreation.fragments.audiocrop;

/**
 * One shared instance per process. Every caller reads and writes the same 513 magnitude and phase
 * slots, with no synchronization.
 */
public class SpectrumBuffer {

    private static final SpectrumBuffer instance = new SpectrumBuffer();

    public double[] magnitudes = new double[513];
    public double[] phases = new double[513];

    private SpectrumBuffer() {
    }

    public static SpectrumBuffer getInstance() {
        return instance;
    }

    /**
     * Valid indices are 0 to 512; any other index throws ArrayIndexOutOfBoundsException.
     */
    public double getMagnitude(int n) {
        return magnitudes[n];
    }

    public double getPhase(int n) {
        return phases[n];
    }

    public void setMagnitude(int n, double magnitude) {
        magnitudes[n] = magnitude;
    }

    public void setPhase(int n, double phase) {
        phases[n] = phase;
    }

}
