/*
 * Declares an empty class with no fields, constructor parameters or methods.
 */
package com.syvevia.superlaunchpad.event.count;

public class Reset {

}
