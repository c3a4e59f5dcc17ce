package com.syvevia.superlaunchpad.driver;

import com.syvevia.superlaunchpad.launchpad.Launchpad;

import java.util.HashMap;

/**
 * Pad state loaded from a Launchpad, exposed as integer-to-integer color, LED and pad maps.
 */
public interface PadState {
    void attach(Launchpad launchpad);

    void close();

    void sendNoteOn(int left, int top, int right, int bottom);

    void showPage(int pad);

    int getPageForKey(int pad);

    void onPageKeyPressed(int pad);

    boolean isConnected();

    HashMap<Integer, Integer> getNoteToPadMap();

    HashMap<Integer, Integer> getColorToIndexMap();

    HashMap<Integer, Integer> getPadToNoteMap();
}
