/*
 * Declares no members, so an instance carries nothing beyond its type.
 */
package com.syvevia.superlaunchpad.event;

public class EmptyAction {
}
