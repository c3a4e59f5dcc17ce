/*
 * Holds one String, taken from the title argument, in a writable field.
 */
package com.syvevia.superlaunchpad.event;

public class TitleHolder {
    public String value;

    public TitleHolder(String title) {
        this.value = title;
    }
}
