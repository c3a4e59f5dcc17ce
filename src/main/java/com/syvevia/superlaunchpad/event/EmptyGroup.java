/*
 * Has no members, so an instance conveys only its type.
 */
package com.syvevia.superlaunchpad.event;

public class EmptyGroup {
}
