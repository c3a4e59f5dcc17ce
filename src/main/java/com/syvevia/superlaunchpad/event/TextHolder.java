/*
 * Immutable wrapper, because the final field is fixed once the constructor runs.
 */
package com.syvevia.superlaunchpad.event;

public class TextHolder {
    public final String value;

    public TextHolder(String text) {
        this.value = text;
    }
}
