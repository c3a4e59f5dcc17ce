package com.syvevia.superlaunchpad.event.launchpad;

/**
 * Posted after a kit is deleted in the browser.
 */
public class ResetRingsEvent {
}
