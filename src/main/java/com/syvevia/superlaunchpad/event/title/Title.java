/*
 * Holds a text string in a public field assigned by the constructor.
 */
package com.syvevia.superlaunchpad.event.title;

public class Title {
    public String text;
    public Title(String text) {
        this.text = text;
    }
}
