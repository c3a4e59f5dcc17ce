/*
 * Declares a checked exception with no members of its own beyond those inherited from Exception.
 */
package com.syvevia.superlaunchpad.reader;

public class InvalidInputException extends Exception {
}
