package com.syvevia.superlaunchpad.pad;

/**
 * Five constants that carry no fields, values or behaviour of their own.
 */
public enum PadLayoutMode {
    MARGIN_BOTTOM, MARGIN_RIGHT, MARGIN_CENTER_BOTTOM, MARGIN_CENTER_RIGHT, SIZE_H_W
}
