/*
 * Mutable pair of ints, width and height, both writable after construction.
 */
package com.syvevia.superlaunchpad.event;

public class SizeHolder {
    public int width;
    public int height;

    public SizeHolder(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
