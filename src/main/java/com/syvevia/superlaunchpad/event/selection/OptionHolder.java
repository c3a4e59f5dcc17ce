/*
 * Declares an empty class with no fields or methods at all.
 */
package com.syvevia.superlaunchpad.event.selection;

public class OptionHolder {
}
