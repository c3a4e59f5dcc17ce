/*
 * Holds a single boolean enabled flag, copied from the constructor argument.
 */
package com.syvevia.superlaunchpad.event.ui;

public class VisibilityFlag {
    public boolean enabled;
    public VisibilityFlag (boolean value) {
        enabled = value;
    }
}
