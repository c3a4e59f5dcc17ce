/*
 * An empty class whose instances carry only their type.
 */
package com.syvevia.superlaunchpad.event;

public class EmptyResult {
}
