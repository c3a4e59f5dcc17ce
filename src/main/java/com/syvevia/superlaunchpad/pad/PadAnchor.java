package com.syvevia.superlaunchpad.pad;

/**
 * Five constants, each paired with a fixed int from 0 to 4 in declaration order.
 */
public enum PadAnchor {
    PAD(0), RIGHT_DOWN(1), LEFT_DOWN(2), RIGHT_UP(3), LEFT_UP(4);

    private final int value;

    PadAnchor(int i) {
        value = i;
    }

    public int getValue() {
        return value;
    }
}
