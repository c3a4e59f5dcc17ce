/*
 * Declares an empty class without fields, constructors or methods of its own.
 */
package com.syvevia.superlaunchpad.event.session;

public class SessionGuard {

}
