package com.syvevia.superlaunchpad.kitcreation.fragments.audiocrop;

/**
 * One shared instance per process. Every caller reads and writes the same 513 crop start and end
 * slots, with no synchronization.
 */
public class SpectrumBuffer {

    private static final SpectrumBuffer instance = new SpectrumBuffer();

    public double[] cropStarts = new double[513];
    public double[] cropEnds = new double[513];

    private SpectrumBuffer() {
    }

    public static SpectrumBuffer getInstance() {
        return instance;
    }

    /**
     * Valid indices are 0 to 512; any other index throws ArrayIndexOutOfBoundsException.
     */
    public double getCropStart(int n) {
        return cropStarts[n];
    }

    public double getCropEnd(int n) {
        return cropEnds[n];
    }

    public void setCropStart(int n, double start) {
        cropStarts[n] = start;
    }

    public void setCropEnd(int n, double end) {
        cropEnds[n] = end;
    }

}
