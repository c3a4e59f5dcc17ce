package com.syvevia.superlaunchpad.driver;

import com.syvevia.superlaunchpad.launchpad.Launchpad;

import java.util.HashMap;

/**
 * A MIDI driver attached to a Launchpad screen, with its note, pad and colour maps as integer-to-integer maps.
 */
public interface PadState {
    void attach(Launchpad launchpad);

    void close();

    void sendNoteOn(int cable, int channel, int note, int velocity);

    void showPage(int page);

    int getPageForKey(int note);

    void onPageKeyPressed(int note);

    boolean isConnected();

    HashMap<Integer, Integer> getNoteToPadMap();

    HashMap<Integer, Integer> getColorToIndexMap();

    HashMap<Integer, Integer> getPadToNoteMap();
}
