/*
 * Combines pinch scaling, one-pointer panning and flings into TransformListener callbacks. Every
 * event goes first to a ScaleGestureDetector, whose begin, scale and end callbacks this class
 * receives. The event then passes through the same active-pointer tracking and slop-gated panning
 * as PanGestureDetector, without any bounds check. A VelocityTracker lives from each down to the
 * next up or cancel, collecting the down, each reported move and the up; at up, a drag fast enough
 * is reported as a fling. Pans keep being reported while a pinch is in progress, and isScaling
 * lets a listener tell the two apart.
 */
package com.syvevia.superlaunchpad.talleswaveform.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class TransformGestureDetector implements ScaleGestureDetector.OnScaleGestureListener {
    private final ScaleGestureDetector scaleDetector;
    private final TransformListener listener;
    /**
     * Minimum fling speed in pixels per second, compared at up against the larger of the two
     * velocity components.
     */
    private final float minFlingVelocity;
    private final float touchSlop;

    /**
     * Null outside a gesture; it is obtained on down and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;

    private float lastX;
    private float lastY;

    private boolean dragging;

    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private int activePointerIndex = 0;

    public TransformGestureDetector(Context context, TransformListener listener) {
        scaleDetector = new ScaleGestureDetector(context, this);
        this.listener = listener;

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    private float getPointerX(MotionEvent ev) {
        try {
            return ev.getX(this.activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    private float getPointerY(MotionEvent ev) {
        try {
            return ev.getY(this.activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        final float scale = detector.getScaleFactor();
        // Returning false leaves the event unhandled, so ScaleGestureDetector keeps accumulating
        // span and the next factor is measured from the last accepted one.
        if (!Float.isNaN(scale) && !Float.isInfinite(scale)) {
            listener.onScale(scale, detector.getFocusX(), detector.getFocusY());
            return true;
        }
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // onTransformBegin and onTransformEnd fire only around pinches, not around pans or flings.
        listener.onTransformBegin();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        listener.onTransformEnd();
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // The scale detector is fed every event, before pointer tracking, so pinch state is
        // current whatever this class then does with the event.
        scaleDetector.onTouchEvent(ev);
        final int action = ev.getActionMasked();
        updatePointer(action, ev);
        handleAction(action, ev);
        return true;
    }

    private void handleAction(int action, MotionEvent ev) {
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                }
                lastX = getPointerX(ev);
                lastY = getPointerY(ev);
                dragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float x = getPointerX(ev);
                final float y = getPointerY(ev);
                final float dx = x - lastX;
                final float dy = y - lastY;

                if (!dragging) {
                    // Unlike PanGestureDetector, a drag may begin from any start point once total
                    // movement reaches the slop.
                    final double d = Math.sqrt((dx * dx) + (dy * dy));
                    dragging = d >= touchSlop;
                }

                if (dragging) {
                    listener.onPan(dx, dy);

                    lastX = x;
                    lastY = y;

                    // Only moves reported as pans feed the tracker, so motion inside the slop
                    // doesn't count toward fling velocity.
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (dragging && velocityTracker != null) {
                    lastX = getPointerX(ev);
                    lastY = getPointerY(ev);

                    velocityTracker.addMovement(ev);
                    // Units of 1000 give velocities in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);

                    float vX = velocityTracker.getXVelocity();
                    final float vY = velocityTracker.getYVelocity();
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                        // Velocities are negated, so a leftward swipe at -1500 px/s with a minimum
                        // of 50 reports +1500 on x, pointing opposite to the finger; the lift
                        // point is passed as the focus.
                        listener.onFling(lastX, lastY, -vX, -vY);
                    }
                }
                if (velocityTracker != null) {
                    // Recycling returns the tracker to the system pool, and nulling it makes the
                    // null checks skip it until the next down.
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
        }
    }

    private void updatePointer(int action, MotionEvent ev) {
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = ev.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int index = ev.getActionIndex();
                final int pointerId = ev.getPointerId(index);
                if (pointerId == activePointerId) {
                    // Same handover as in PanGestureDetector: the other of the first two pointers
                    // becomes active, and the reference point moves to it.
                    final int newIndex = index == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newIndex);
                    lastX = ev.getX(newIndex);
                    lastY = ev.getY(newIndex);
                }
                break;
            }
        }
        // Without an active pointer the first pointer is used
        activePointerIndex = ev.findPointerIndex(activePointerId == MotionEvent.INVALID_POINTER_ID ? 0 : activePointerId);
    }
}
