/*
 * Holds a single String in a public field that callers may reassign.
 */
package com.syvevia.superlaunchpad.event;

public class NameHolder {
    public String value;

    public NameHolder(String value) {
        this.value = value;
    }
}
