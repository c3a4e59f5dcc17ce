/*
 * A member-less class; its instances hold no data at all.
 */
package com.syvevia.superlaunchpad.event;

public class EmptyPayload {
}
