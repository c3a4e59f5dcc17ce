/*
 * An image view that passes focus changes, redraws, D-pad keys and touch drags to one
 * MarkerListener set through setListener. D-pad moves carry a step that grows with the number of
 * key-down events since the last key-up. Touch drags are reported as raw screen x positions, and
 * while a finger is down the parent is asked not to intercept the gesture. Key, focus and draw
 * paths check the listener for null, but onTouchEvent calls it without a check, so a listener must
 * be set before the view is touched.
 */
package com.syvevia.superlaunchpad.talleswaveform;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

public class MarkerView extends AppCompatImageView {
    /**
     * Number of key-down events since the last key-up, including auto-repeats; it drives the move
     * step and is reset to 0 in onKeyUp.
     */
    private int keyRepeatCount;
    private MarkerListener listener;

    public interface MarkerListener {
        void onDrag(MarkerView markerView, float x);

        void onDragEnd(MarkerView markerView);

        void onDragStart(MarkerView markerView, float x);

        void onDrawn();

        void onFocused(MarkerView markerView);

        void onKeyReleased();

        void onMoveLeft(MarkerView markerView, int px);

        void onMoveRight(MarkerView markerView, int px);

        void onSelect(MarkerView markerView);
    }

    public MarkerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Focusability lets the view take D-pad focus, so onFocusChanged and the key callbacks
        // reach it.
        setFocusable(true);
        this.keyRepeatCount = 0;
        this.listener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.listener != null) {
            this.listener.onDrawn();
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Only gaining focus is reported; losing focus goes straight to the default handling.
        if (gainFocus && this.listener != null) {
            this.listener.onFocused(this);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        this.keyRepeatCount++;
        // Integer division makes the step grow slowly while a key is held: count 1 gives sqrt(0+1)
        // = 1, count 6 gives sqrt(3+1) = 2, count 16 gives sqrt(8+1) = 3.
        int step = (int) Math.sqrt((this.keyRepeatCount / 2) + 1);
        if (this.listener != null) {
            // Only the D-pad left, right and center keys are handled here; other keys go to the
            // default handling.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                this.listener.onMoveLeft(this, step);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                this.listener.onMoveRight(this, step);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                this.listener.onSelect(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Any key-up resets the repeat count, so the next press starts again at a step of 1.
        this.keyRepeatCount = 0;
        if (this.listener != null) {
            this.listener.onKeyReleased();
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        ViewParent parent = getParent();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                requestFocus();
                // Raw x is a screen coordinate, so it stays meaningful while the listener moves
                // this view during the drag.
                this.listener.onDragStart(this, motionEvent.getRawX());
                if (parent != null) {
                    // Stops a scrolling parent from taking over the gesture once the drag has
                    // started; ACTION_UP and ACTION_CANCEL lift this again.
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                this.listener.onDragEnd(this);
                // fallthrough
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                this.listener.onDrag(this, motionEvent.getRawX());
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    public void setListener(MarkerListener markerListener) {
        this.listener = markerListener;
    }
}
