/*
 * A class with no fields or methods; it holds no data.
 */
package com.syvevia.superlaunchpad.event;

public class EmptyEvent {
}
