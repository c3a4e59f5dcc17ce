/*
 * Wraps one String in a public field that can change after construction.
 */
package com.syvevia.superlaunchpad.event;

public class StringHolder {
    public String value;

    public StringHolder(String value) {
        this.value = value;
    }
}
