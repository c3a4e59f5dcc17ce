package com.syvevia.superlaunchpad.launchpad.sequence;

/**
 * Keeps the arrays passed in; size() counts pads only, so colors must be at least as long.
 */
public class LookupTable {
    int[] pads;
    int[] colors;

    public LookupTable(int[] pads, int[] colors) {
        this.pads = pads;
        this.colors = colors;
    }

    public int getColor(int i) {
        return colors[i];
    }

    public int getPad(int i) {
        return pads[i];
    }

    public int size() {
        return pads.length;
    }
}
