/*
 * Holds a single boolean enabled flag, copied from the constructor argument.
 */
package com.syvevia.superlaunchpad.event.ui;

public class ActivityFlag {
    public boolean enabled;
    public ActivityFlag (boolean value) {
        enabled = value;
    }
}
