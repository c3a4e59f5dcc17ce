/*
 * Declares nothing, so only its type tells instances apart.
 */
package com.syvevia.superlaunchpad.event;

public class EmptyDialogState {
}
