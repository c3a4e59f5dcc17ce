/*
 * Declares an empty class that carries no data and no behaviour.
 */
package com.syvevia.superlaunchpad.event.list;

public class Spacer {

}
