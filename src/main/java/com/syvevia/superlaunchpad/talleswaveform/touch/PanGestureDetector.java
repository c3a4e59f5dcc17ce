/*
 * Turns a stream of touch events into pan deltas for a PanListener, following one active pointer
 * across multi-touch. onTouchEvent first updates which pointer is active and its index, then
 * handles the action. A down records the start point. Moves are reported only once the distance
 * from that point reaches the system touch slop and the start lay inside the bounds given to
 * setBounds. After that, every move reports its delta since the previous report until the next
 * down.
 */
package com.syvevia.superlaunchpad.talleswaveform.touch;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class PanGestureDetector {
    private PanListener listener;

    // A drag only starts when the last touch point lies inside these bounds
    private RectF bounds = new RectF();

    /**
     * System touch slop in pixels for this context's display density.
     */
    private final float touchSlop;

    /**
     * Point the next delta is measured from; it stays at the down point until a drag starts, so
     * the slop test uses total distance.
     */
    private float lastX;
    private float lastY;

    /**
     * Stays true after the finger lifts, until the next ACTION_DOWN resets it.
     */
    private boolean dragging;

    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private int activePointerIndex = 0;

    public PanGestureDetector(Context context, PanListener listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;
    }

    public void setBounds(float left, float top, float right, float bottom) {
        bounds.set(left, top, right, bottom);
    }

    /**
     * findPointerIndex gives -1 when the id is not in the event; any exception from the indexed
     * read falls back to the event's first pointer.
     */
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

    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        // Pointer state is updated first so handleAction reads coordinates from the current active
        // pointer.
        updatePointer(action, ev);
        handleAction(action, ev);
        return true;
    }

    private void handleAction(int action, MotionEvent ev) {
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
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
                    // Example: with a slop of 8 px, a move of (3, 4) from the down point gives d =
                    // 5 and no drag; a later move reaching (6, 8) gives d = 10, starts the drag
                    // and reports the whole (6, 8) at once.
                    if (bounds.contains(lastX, lastY)) {
                        final double d = Math.sqrt((dx * dx) + (dy * dy));
                        dragging = d >= touchSlop;
                    }
                }

                if (dragging) {
                    listener.onPan(dx, dy);

                    // Advancing the reference only while dragging makes each later delta
                    // incremental.
                    lastX = x;
                    lastY = y;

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
                    // Picks the other of the first two pointers as the new active one and moves
                    // the reference point to it, so the next delta doesn't jump by the distance
                    // between fingers.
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
