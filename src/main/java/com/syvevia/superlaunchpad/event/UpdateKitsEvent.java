package com.syvevia.superlaunchpad.event;

/**
 * Posted after a kit's favourite flag or download changes; the kit lists and the feed reload.
 */
public class UpdateKitsEvent {
}
