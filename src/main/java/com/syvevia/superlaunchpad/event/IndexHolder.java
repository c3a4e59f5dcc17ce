/*
 * Mutable box for one int, given at construction and publicly writable.
 */
package com.syvevia.superlaunchpad.event;

public class IndexHolder {
    public int value;

    public IndexHolder(int value) {
        this.value = value;
    }
}
