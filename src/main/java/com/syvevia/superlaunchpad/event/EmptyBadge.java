/*
 * Has no fields or methods; instances differ only by their class.
 */
package com.syvevia.superlaunchpad.event;

public class EmptyBadge {
}
