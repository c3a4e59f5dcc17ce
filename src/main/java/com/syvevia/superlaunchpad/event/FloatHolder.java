/*
 * Mutable box for one float, set at construction and writable afterwards.
 */
package com.syvevia.superlaunchpad.event;

public class FloatHolder {
    public float value;

    public FloatHolder(float value) {
        this.value = value;
    }
}
