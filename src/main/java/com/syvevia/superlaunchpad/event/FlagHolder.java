/*
 * Mutable box for a single boolean, which is false until set.
 */
package com.syvevia.superlaunchpad.event;

public class FlagHolder {
    public boolean flag;
}
