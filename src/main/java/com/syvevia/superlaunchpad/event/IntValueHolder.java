/*
 * Holds a single int in a public field that callers may change.
 */
package com.syvevia.superlaunchpad.event;

public class IntValueHolder {
    public int value;

    public IntValueHolder(int value) {
        this.value = value;
    }
}
