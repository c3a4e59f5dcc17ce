/*
 * Declares an empty class whose instances are the values of the markers map held by WaveFormView.
 */
package com.syvevia.superlaunchpad.talleswaveform;

public class Marker {
}
