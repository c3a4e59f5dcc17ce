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
    private int keyRepeatCount;
    private MarkerListener listener;

    public interface MarkerListener {
        void onDrag(MarkerView markerView, float f);

        void onDragEnd(MarkerView markerView);

        void onDragStart(MarkerView markerView, float f);

        void onDrawn();

        void onFocused(MarkerView markerView);

        void onKeyReleased();

        void onMoveLeft(MarkerView markerView, int i);

        void onMoveRight(MarkerView markerView, int i);

        void onSelect(MarkerView markerView);
    }

    public MarkerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setFocusable(true);
        this.keyRepeatCount = 0;
        this.listener = null;
    }

    @Override // android.widget.ImageView, android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.listener != null) {
            this.listener.onDrawn();
        }
    }

    @Override // android.view.View
    protected void onFocusChanged(boolean z, int i, Rect rect) {
        // The listener is told only when focus is gained, and before the base class handles it.
        if (z && this.listener != null) {
            this.listener.onFocused(this);
        }
        super.onFocusChanged(z, i, rect);
    }

    @Override // android.view.View
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        this.keyRepeatCount++;
        // Step size grows with the square root of the repeat count: counts 1–5 give 1, 6–15 give
        // 2, and 16 gives 3.
        int sqrt = (int) Math.sqrt((this.keyRepeatCount / 2) + 1);
        if (this.listener != null) {
            // 21, 22 and 23 are the D-pad left, right and center key codes; other keys go to the
            // default handling.
            if (i == 21) {
                this.listener.onMoveLeft(this, sqrt);
                return true;
            } else if (i == 22) {
                this.listener.onMoveRight(this, sqrt);
                return true;
            } else if (i == 23) {
                this.listener.onSelect(this);
                return true;
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override // android.view.View
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        // Any key release resets the acceleration, so the next press starts again at step 1.
        this.keyRepeatCount = 0;
        if (this.listener != null) {
            this.listener.onKeyReleased();
        }
        return super.onKeyUp(i, keyEvent);
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // A listener must be set before touch input arrives. Raw screen X keeps drag positions
        // stable while the marker itself moves.
        ViewParent parent = getParent();
        switch (motionEvent.getAction()) {
            case 0:
                requestFocus();
                this.listener.onDragStart(this, motionEvent.getRawX());
                if (parent != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                }
                break;
            // Up falls through to cancel, so both paths release the parent's intercept.
            case 1:
                this.listener.onDragEnd(this);
                // fallthrough
            case 3:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
                }
                break;
            case 2:
                this.listener.onDrag(this, motionEvent.getRawX());
                break;
        }
        // Every event is consumed so this view keeps receiving the rest of the gesture.
        return true;
    }

    public void setListener(MarkerListener markerListener) {
        this.listener = markerListener;
    }
}
