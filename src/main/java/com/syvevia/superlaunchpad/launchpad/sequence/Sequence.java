package com.syvevia.superlaunchpad.launchpad.sequence;

import java.util.ArrayList;

/**
 * frames starts empty and hasLights starts false; the getters return the public fields unchanged.
 */
public class Sequence {
    public int color;
    public int playMode;
    public int group;
    public boolean hasLights;
    public ArrayList<LookupTable> frames = new ArrayList<>();

    public Sequence(int color, int playMode, int group) {
        this.color = color;
        this.playMode = playMode;
        this.group = group;
    }

    public int getColor() {
        return this.color;
    }

    public int getGroup() {
        return this.group;
    }

    public boolean hasLights() {
        return this.hasLights;
    }

    /**
     * The pad's play mode: its behaviour value, 100 for a looping pad.
     */
    public int getPlayMode() {
        return this.playMode;
    }
}
