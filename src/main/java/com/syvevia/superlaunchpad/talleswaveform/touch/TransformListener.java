/*
 * Callbacks TransformGestureDetector fires for pans, pinch scaling, flings, and pinch start and
 * end.
 */
package com.syvevia.superlaunchpad.talleswaveform.touch;

public interface TransformListener {
    void onPan(float dx, float dy);
    void onScale(float scaleFactor, float focusX, float focusY);
    void onFling(float focusX, float focusY, float velocityX, float velocityY);
    void onTransformBegin();
    void onTransformEnd();
}
