package com.syvevia.superlaunchpad.launchpad.sequence;

import java.util.ArrayList;

/**
 * items starts empty and selected starts false; the getters return the public fields unchanged.
 */
public class Sequence {
    public int index;
    public int size;
    public int offset;
    public boolean selected;
    public ArrayList<LookupTable> items = new ArrayList();

    public Sequence(int index, int size, int offset) {
        this.index = index;
        this.size = size;
        this.offset = offset;
    }

    public int getSize() {
        return this.size;
    }

    public int getIndex() {
        return this.index;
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
        return this.size;
    }
}
