/*
 * An empty class with no state or behaviour of its own.
 */
package com.syvevia.superlaunchpad.event;

public class EmptyCard {
}
