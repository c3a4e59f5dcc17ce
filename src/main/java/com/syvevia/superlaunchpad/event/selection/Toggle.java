/*
 * Declares a class whose constructor accepts a boolean; it has no fields or methods.
 */
package com.syvevia.superlaunchpad.event.selection;

public class Toggle {
    public Toggle(boolean selected) {
    }
}
