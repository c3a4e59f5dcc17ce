/*
 * Checked exception whose constructor passes only a message straight to Exception.
 */
package com.syvevia.superlaunchpad.event.exception;

public class ErrorKitLoadingException extends Exception {
    public ErrorKitLoadingException(String message) {
        super (message);
    }
}
