package com.syvevia.superlaunchpad.launchpad.sequence;

/**
 * Keeps the arrays passed in; size() counts primary only, so secondary must be at least as long.
 */
public class LookupTable {
    int[] primary;
    int[] secondary;

    public LookupTable(int[] primary, int[] secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public int getSecondary(int i) {
        return secondary[i];
    }

    public int getPrimary(int i) {
        return primary[i];
    }

    public int size() {
        return primary.length;
    }
}
