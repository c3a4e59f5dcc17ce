/*
 * Holds a name string in a public field taken from the constructor's first argument.
 */
package com.syvevia.superlaunchpad.event.kit;

public class KitName {
    public String name;

    public KitName(String name, boolean fromUsers) {
        this.name = name;
    }
}
