/*
 * Carries a single String in a public, reassignable field given at construction.
 */
package com.syvevia.superlaunchpad.event;

public class TextValueHolder {
    public String value;

    public TextValueHolder(String value) {
        this.value = value;
    }
}
