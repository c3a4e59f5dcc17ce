package com.syvevia.superlaunchpad.event.launchpad;

/**
 * Posted after a kit is deleted in the browser; Launchpad clears what its pads show of that kit.
 */
public class ResetRingsEvent {
}
