/*
 * Lists the stages a transfer can report, from STARTED to COMPLETED.
 */
package com.syvevia.superlaunchpad.services;

public enum TransferState {
    STARTED,
    DOWNLOADING,
    UPLOADING,
    LOADING,
    COMPLETED
}
