/*
 * Holds one mutable int count in a public field, set by the constructor.
 */
package com.syvevia.superlaunchpad.event.count;

public class Counter {
    public int count;
    public Counter(int count) {
        this.count=count;
    }
}
