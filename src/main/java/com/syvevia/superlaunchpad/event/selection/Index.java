/*
 * Carries a single int index in a public field, set from the constructor argument.
 */
package com.syvevia.superlaunchpad.event.selection;

public class Index {
    public int index;
    public Index(int value) {
        this.index=value;
    }
}
