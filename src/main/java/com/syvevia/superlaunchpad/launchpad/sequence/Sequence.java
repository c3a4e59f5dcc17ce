package com.syvevia.superlaunchpad.launchpad.sequence;

import java.util.ArrayList;

/**
 * items starts empty and selected starts false; the getters return the public fields unchanged.
 */
public class Sequence {
    public int color;
    public int playMode;
    public int offset;
    public boolean selected;
    public ArrayList<LookupTable> items = new ArrayList();

    public Sequence(int color, int playMode, int offset) {
        this.color = color;
        this.playMode = playMode;
        this.offset = offset;
    }

    public int getColor() {
        return this.color;
    }

    public int getOffset() {
        return this.offset;
    }

    public boolean getSelected() {
        return this.selected;
    }

    /**
     * The pad's play mode: its behaviour value, 100 for a looping pad.
     */
    public int getPlayMode() {
        return this.playMode;
    }
}
