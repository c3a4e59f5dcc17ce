/*
 * Declares no fields or methods, so it carries no state.
 */
package com.syvevia.superlaunchpad.event;

public class EmptyRequest {
}
