/*
 * Mutable box for one String, set at construction and publicly writable.
 */
package com.syvevia.superlaunchpad.event;

public class LabelHolder {
    public String value;

    public LabelHolder(String value) {
        this.value = value;
    }
}
