/*
 * An empty type that carries no state beyond its class identity.
 */
package com.syvevia.superlaunchpad.event;

public class EmptyFilter {
}
