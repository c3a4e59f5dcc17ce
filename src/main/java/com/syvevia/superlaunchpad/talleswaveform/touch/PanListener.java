/*
 * Receives each drag movement in pixels since the last report.
 */
package com.syvevia.superlaunchpad.talleswaveform.touch;

public interface PanListener {
    void onPan(float dx, float dy);
}
