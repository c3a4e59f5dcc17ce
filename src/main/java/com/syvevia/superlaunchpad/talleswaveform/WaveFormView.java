/*
 * Draws WaveFormData as one vertical line per frame and lets the user pan, fling, pinch and
 * double-tap to zoom it. The visible window is the pair startTime (time at the left edge) and
 * scale (pixels per frame); pans, zooms, flings and setStartTime change them, clamp them against
 * duration and the measured width, report the visible range to the WaveFormListener and
 * invalidate. Touches feed a TransformGestureDetector, which calls back onTransformBegin, onPan,
 * onScale, onFling and onTransformEnd, and a GestureDetectorCompat that reacts only to double
 * taps. Animated zooms and flings are Runnables posted once per frame; a new touch or detaching
 * from the window cancels them. Most paths return early until setWave has supplied data.
 */
package com.syvevia.superlaunchpad.talleswaveform;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.widget.ScrollerCompat;

import com.syvevia.superlaunchpad.Styleable;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.talleswaveform.touch.TransformGestureDetector;
import com.syvevia.superlaunchpad.talleswaveform.touch.TransformListener;

import java.util.List;
import java.util.NavigableMap;

public class WaveFormView extends View implements TransformListener {

        /**
         * Length in milliseconds of an animated zoom, used by ScaleAnimator.getProgress.
         */
        private static final int SCALE_ANIMATION_DURATION_PAN = 200;
        private GestureDetectorCompat gestureDetector;
        private Paint highlightPaint;
        private TransformGestureDetector gestureHandler;
        /**
         * The fling or zoom currently running, or null when none is; the cancel methods stop it
         * and clear the field.
         */
        private FlingRunnable flingRunnable;
        private ScaleAnimator scaleAnimator;
        /**
         * Set by onTransformBegin; the next onScale that changes the scale records anchorTime from
         * the focus point and clears it, and later scale steps of the same gesture keep that time
         * under the focus.
         */
        private boolean anchorPending;
        private double anchorTime;
        private Paint wavePaint;
        private TextPaint textPaint;
        private Paint overlayPaint;
        private float maxScale;
        /**
         * Replaced in updateMinScale by the scale at which all frames exactly fill the view width.
         */
        private float minScale;
        private WaveFormListener viewportListener;
        private WaveFormData waveData;
        public Marker marker;
        public NavigableMap<Double, Marker> markers;

        /**
         * Total length of the loaded data, computed in updateDuration; clampStart and onPan keep
         * the visible window inside it.
         */
        public double duration = 0.0;
        public  double startTime = 0.0;

        /**
         * Pixels per frame: drawWave advances one frame per scale pixels, and clampScale keeps the
         * value between minScale and maxScale.
         */
        public float scale = 1;

        public WaveFormView(Context context) {
            super(context);
            this.maxScale = 3f;
            this.minScale = 1f;
            this.initAttributes(context, null);
        }

        public WaveFormView(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.maxScale = 3f;
            this.minScale = 1f;
            this.initAttributes(context, attrs);
        }

        public WaveFormView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            this.maxScale = 3f;
            this.minScale = 1f;
            this.initAttributes(context, attrs);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public WaveFormView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            this.maxScale = 3f;
            this.minScale = 1f;
            this.initAttributes(context, attrs);
        }

        private void initAttributes(Context context, AttributeSet attrs) {
            int textSize = 24;
            int selectedBkgndColor = Color.BLACK;
            int highlightColor = Color.BLACK;
            int strokeWidth = 2;
            int textColor = Color.BLACK;

            /* Read attributes from the context*/
            if (attrs != null) {
                TypedArray a = context.obtainStyledAttributes(attrs, Styleable.WaveFormView);

                // Attributes are read by index from Styleable.WaveFormView: 7 max scale, 6 wave
                // colour, 4 text colour, 5 text size, 0 highlight colour and 3 stroke width.
                this.maxScale = a.getFloat(7, 3.0f);
                selectedBkgndColor = a.getColor(6, Color.BLACK);
                textColor = a.getColor(4, Color.BLACK);
                textSize = a.getDimensionPixelSize(5, 24);
                highlightColor = a.getColor(0, Color.BLACK);
                strokeWidth = a.getDimensionPixelSize(3, 2);
                a.getDimensionPixelSize(1, 24);
                a.getDimensionPixelSize(2, 72);

                a.recycle();
            }

            Resources resources = getResources();

            wavePaint = new Paint();
            wavePaint.setColor(selectedBkgndColor);
            wavePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            wavePaint.setStrokeWidth(0.0F);

            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            float textHeight = Math.abs(textPaint.descent() - textPaint.ascent());

            highlightPaint = new Paint();
            highlightPaint.setColor(highlightColor);
            highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            highlightPaint.setStrokeWidth(strokeWidth);

            overlayPaint = new Paint();
            overlayPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            overlayPaint.setColor(resources.getColor(R.color.waveform_unselected_bkgnd_overlay));
            overlayPaint.setStrokeWidth(0.0F);

            // The detector reports transforms back to this view through the TransformListener
            // callbacks implemented below.
            gestureHandler = new TransformGestureDetector(context, this);

            // The base listener returns false for every gesture; only the double-tap listener set
            // next changes anything.
            gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener());
            gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {

                    float zoomPoint = e.getX();
                    float zoomScale = 1.0F;

                    // Taps cycle through three levels: with maxScale 3, zoomScale1 is 2, so scale
                    // 1 goes to 2, scale 2 goes to 3 and scale 3 goes back to 1, which onScale
                    // clamps up to minScale when that is higher.
                    float zoomScale1 = (maxScale + 1.0F) / 2;
                    float zoomScale2 = maxScale;
                    float zoomScale3 = 1.0F;

                    if (scale < zoomScale1) {
                        zoomScale = zoomScale1;
                    } else if (scale >= zoomScale1 && scale < zoomScale2){
                        zoomScale = zoomScale2;
                    } else {
                        zoomScale = zoomScale3;
                    }
                    // Animated zoom keeps the tapped x position as the focus of the zoom.
                    zoomAt(zoomScale, zoomPoint, true);

                    return true;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return false;
                }
            });

        }

        private void cancelScaleAnimation() {
            if (scaleAnimator != null) {
                // Cancelling only sets a flag, so a frame already posted still runs once, applies
                // its step and then calls onTransformEnd.
                scaleAnimator.cancel();
                scaleAnimator = null;
            }

        }

        private void cancelFling() {
            if (flingRunnable != null) {
                // Aborting the scroller marks it finished, so the next posted run does nothing and
                // does not post itself again.
                flingRunnable.cancel();
                flingRunnable = null;
            }

        }

        @Override
        protected void onDetachedFromWindow() {
            // Stops posted runnables from posting more frames once the view is detached.
            this.cancelFling();
            this.cancelScaleAnimation();
            super.onDetachedFromWindow();
        }

        /**
         * Called from onSizeChanged and updateDuration because minScale depends on both the width
         * and the frame count; it does nothing until both are known.
         */
        private void updateMinScale() {
            int measuredWidth = this.getMeasuredWidth();
            if (waveData != null && measuredWidth > 0) {
                // At minScale the getFrameCount() frames fill the width exactly: 1080 px over 540
                // frames gives minScale 2. The current scale is then re-clamped to the new bound.
                this.minScale = (float) measuredWidth / waveData.getFrameCount();
                this.scale = this.clampScale(this.scale);
            }
        }

        public float getMaxScale() {
            return maxScale;
        }

        public float getMinScale() {
            return minScale;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (waveData != null) {
                this.drawWave(canvas, this.waveData);
            }
        }

        @Override
        protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
            // minScale is updated first so the range reported below uses a scale clamped to the
            // new width.
            this.updateMinScale();
            if (this.viewportListener != null && width > 0 && waveData != null) {
                double viewportTime = WaveMath.toTimeValue(this.getMeasuredWidth(), waveData.getSampleRate(), waveData.getBufferSize(), this.scale);
                this.viewportListener.onRangeChanged(this.startTime, this.startTime + viewportTime);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // On ACTION_DOWN the parent may not intercept, and any running fling or zoom is
            // stopped so the finger takes over from it.
            int actionMasked = event.getActionMasked();
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                this.cancelFling();
                this.cancelScaleAnimation();
            } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            }
            // gestureHandler is called before the return expression so that the || cannot skip it;
            // gestureDetector is the left operand, so both detectors see every event.
            boolean handled = gestureHandler.onTouchEvent(event);
            return gestureDetector.onTouchEvent(event) || handled;
        }

        /**
         * Takes a colour resource id and applies it to the overlay paint.
         */
        public void setWaveFomrTheme(int selectedTheme) {
            Resources resources = this.getResources();
            this.overlayPaint.setColor(resources.getColor(selectedTheme));
            this.invalidate();
        }

        public void updateDuration(WaveFormData loadedAudio) {
            int sampleRate = loadedAudio.getSampleRate();
            int bufferSize = loadedAudio.getBufferSize();
            // duration is derived from the frame count through WaveMath.proportion, and minScale
            // is then recomputed for the new frame count.
            this.duration = WaveMath.proportion(loadedAudio.getFrameCount(), sampleRate, bufferSize);
            this.updateMinScale();
        }

        public void setWave(WaveFormData data) {
            // A null argument is ignored and the previous data stays in place.
            if (data == null) {
                return;
            }
            this.waveData = data;
            updateDuration(this.waveData);
            int sampleRate = this.waveData.getSampleRate();
            int bufferSize = this.waveData.getBufferSize();
            int measuredWidth = this.getMeasuredWidth();
            // Before the first layout the width is 0 and nothing is reported; onSizeChanged
            // reports the range once the size is known.
            if (this.viewportListener != null && measuredWidth > 0) {
                double endTime = WaveMath.toTimeValue(measuredWidth, sampleRate, bufferSize, this.scale);
                this.viewportListener.onRangeChanged(this.startTime, this.startTime + endTime);
            }

            invalidate();
        }

        public void setWaveFormListener(WaveFormListener waveViewportListener) {
            this.viewportListener = waveViewportListener;
        }

        public void onPlaybackPosition(double playbackPosition) {
        }

        @Override
        public void onTransformBegin() {
            // Defers capturing the zoom anchor until the first scale step, when the focus point is
            // known.
            this.anchorPending = true;
        }

        @Override
        public void onPan(float panX, float panY) {
            // Pans are ignored while a pinch is in progress, so a two-finger zoom does not also
            // scroll.
            if (waveData != null && !this.gestureHandler.isScaling()) {
                int sampleRate = waveData.getSampleRate();
                int bufferSize = waveData.getBufferSize();
                if (panX == 0.0F) {
                    return;
                }
                // The negated pan distance in pixels becomes a time offset at the current scale
                // and is added to startTime.
                double panTime = WaveMath.toTimeValue(-panX, sampleRate, bufferSize, this.scale);
                double viewportTime = WaveMath.toTimeValue(this.getMeasuredWidth(), sampleRate, bufferSize, this.scale);

                startTime += panTime;

                double panEnd = startTime + viewportTime;
                // The end is clamped before the start so a window longer than the data starts at
                // 0: with duration 10 and viewport 4, a start of 8 becomes 6; with viewport 12 it
                // becomes -2 and then 0.
                if (panEnd > this.duration) {
                    this.startTime = duration - viewportTime;
                }

                if (this.startTime < 0.0D) {
                    this.startTime = 0.0D;
                }

                if (this.viewportListener != null) {
                    double panStart = this.startTime;
                    this.viewportListener.onRangeChanged(panStart, panStart + viewportTime);
                }

                this.invalidate();

            }
        }

        @Override
        public void onFling(float x, float y, float velocityX, float velocityY) {
            // Only the horizontal position and velocity are used; the runnable posts itself each
            // frame until the scroller stops.
            this.flingRunnable = new FlingRunnable(this.getContext());
            this.flingRunnable.startFling((int) x, (int) velocityX);
            this.post(this.flingRunnable);
        }

        public void setScale(float scale) {
            if (this.waveData == null) {
                return;
            }
            int sampleRate = this.waveData.getSampleRate();
            int bufferSize = this.waveData.getBufferSize();
            // The scale is clamped before the start because clampStart measures the visible window
            // at the current scale.
            this.scale = this.clampScale(scale);
            this.startTime = clampStart(this.startTime,sampleRate,bufferSize);

            if (this.viewportListener != null) {
                double endTime = WaveMath.toTimeValue(this.getMeasuredWidth(), sampleRate, bufferSize, this.scale);
                this.viewportListener.onRangeChanged(this.startTime, this.startTime + endTime);
            }

            this.invalidate();
        }

        public void setSelectedColor(int selectedColor) {
            overlayPaint.setColor(getResources().getColor(selectedColor));
            this.invalidate();
        }

        /**
         * The new start is not clamped; with data loaded it is reported and redrawn, otherwise it
         * is only stored.
         */
        public void setStartTime(double startTime) {
            this.startTime = startTime;

            if (waveData != null) {
                if(this.viewportListener != null) {
                    int sampleRate = this.waveData.getSampleRate();
                    int bufferSize = this.waveData.getBufferSize();
                    double endTime = WaveMath.toTimeValue(this.getMeasuredWidth(), sampleRate, bufferSize, this.scale);
                    this.viewportListener.onRangeChanged(this.startTime, this.startTime + endTime);
                }

                this.invalidate();
            }
        }

        /**
         * Requires waveData to be set, since it reads the sample rate and buffer size without a
         * null check.
         */
        public double getEndViewSeconds() {

            int sampleRate = waveData.getSampleRate();
            int bufferSize = waveData.getBufferSize();
            return startTime + WaveMath.toTimeValue(this.getMeasuredWidth(), sampleRate, bufferSize, this.scale);
        }

        @Override
        public void onScale(float scale, float focusX, float focusY) {
            if (this.waveData == null) {
                return;
            }
            // The argument is a factor relative to the current scale: a scale of 2 and a factor of
            // 1.5 give 3 before clamping, and a result equal to the current scale changes nothing.
            scale = this.clampScale(this.scale * scale);
            int sampleRate;
            int bufferSize;

            if (scale != this.scale) {
                this.scale = scale;
                sampleRate = this.waveData.getSampleRate();
                bufferSize = this.waveData.getBufferSize();
                float timeOffset1 = 0.0F;
                // With timeOffset1 at 0 the pixel count is focusX - focusX * scale, using the
                // already updated scale; for focusX 100 and scale 2 that is -100 pixels, converted
                // to time at the new scale.
                double anchorOffset = WaveMath.toTimeValue(focusX - (focusX - timeOffset1) * this.scale, sampleRate, bufferSize, this.scale);

                // The first step of a gesture records anchorTime as startTime plus the offset;
                // each later step sets startTime to anchorTime minus the offset for the new scale.
                if (this.anchorPending) {
                    this.anchorTime = this.startTime + anchorOffset;
                    this.anchorPending = false;
                }

                this.startTime = clampStart(this.anchorTime - anchorOffset,sampleRate,bufferSize);

                if (this.viewportListener != null) {
                    double duration = WaveMath.toTimeValue(this.getMeasuredWidth(), sampleRate, bufferSize, this.scale);
                    this.viewportListener.onRangeChanged(this.startTime, this.startTime + duration);
                }

                this.invalidate();
            }
        }

        public void onOffsetChanged(int leftPx, int rightPx) {
        }

        @Override
        public void onTransformEnd() {
            if (this.waveData == null) {
                return;
            }
            int sampleRate = this.waveData.getSampleRate();
            int bufferSize = this.waveData.getBufferSize();
            // Clamps the start once more against the final scale when a gesture or animated zoom
            // ends.
            this.startTime = clampStart(this.startTime,sampleRate,bufferSize);
            this.invalidate();
        }

        public void zoomAt(float targetScale, float focusX, boolean animate) {
            if (waveData == null) {
                return;
            }
            if (animate) {
                // Runs from the current scale to targetScale over SCALE_ANIMATION_DURATION_PAN
                // milliseconds, one step per frame.
                this.scaleAnimator = new ScaleAnimator(scale, targetScale, focusX);
                this.post(scaleAnimator);
            } else {
                this.setScale(targetScale);
            }
        }

        /**
         * Uses this.scale for the window length, so callers update scale first. The end is clamped
         * before the start, so the result is never negative even when the window is longer than
         * duration.
         */
        private double clampStart(double start, int sampleRate, int bufferSize) {
            double viewportTime = WaveMath.toTimeValue(this.getMeasuredWidth(), sampleRate, bufferSize, this.scale);
            if (start + viewportTime > this.duration) {
                start = this.duration - viewportTime;
            }

            if (start < 0.0D) {
                start = 0.0D;
            }
            return start;
        }

        private float clampScale(float newScale) {
            if (newScale < this.minScale) {
                newScale = this.minScale;
            } else if (newScale > this.maxScale) {
                newScale = this.maxScale;
            }

            // Each line is drawn as wide as the pixel slot of one frame, rounded up: scale 2.3
            // gives a stroke width of 3.
            float lineWidth = (float) ((int) Math.ceil(newScale));
            if (lineWidth < 0.0F) {
                lineWidth = 0.0F;
            }
            this.wavePaint.setStrokeWidth(lineWidth);
            this.overlayPaint.setStrokeWidth(lineWidth);
            return newScale;
        }

        private void drawWave(Canvas canvas, WaveFormData loadedAudio) {
            int totalWidth = this.getMeasuredWidth();
            int totalHeight = this.getMeasuredHeight();
            int sampleRate = loadedAudio.getSampleRate();
            int bufferSize = loadedAudio.getBufferSize();
            List<Integer> samples = loadedAudio.getSamples();
            int frameCount = loadedAudio.getFrameCount();
            // A getBitsPerSample() value of 8 selects the factor of 256 below.
            int byteCount = loadedAudio.getBitsPerSample() == 8 ? 1 : 0;

            // Frame index of the left edge: startTime 2.0 with sampleRate 44100 and bufferSize 441
            // gives frame 200.
            int frame = (int) (this.startTime * (double) sampleRate / (double) bufferSize);
            // Full span of 16-bit values, used to map a shifted sample onto the view height.
            double maxRange = 65536.0D;
            float offsetX=0.0f;

            int drawnX=0;
            int upperValue=0;
            int lowerValue =0;
            int offset = 0;
            // 8-bit samples are scaled up to the 16-bit range
            int factor = byteCount == 0 ? 1 : 256;
            offsetX = 0.0F;
            offset = (int)offsetX;

            // One frame is drawn per scale pixels, stopping at the right edge or at frameCount frames.
            // When scale is below 1, several frames land on one pixel and only the first is drawn.
            for( drawnX = -1; offsetX < (float)totalWidth && frame >= 0 && frame < frameCount; offsetX += this.scale) {
                offset = (int) offsetX;
                if (offset != drawnX) {
                    drawnX = offset;
                    // Samples are stored in pairs at 2*frame and 2*frame+1; adding 32768 shifts the
                    // signed range to 0..65535.
                    upperValue = factor * samples.get(frame * 2).intValue() + 32768;
                    lowerValue = factor * samples.get(frame * 2 + 1).intValue() + 32768;
                    // Values map from the bottom up: with height 200, a shifted value of 32768
                    // gives y = 200 - 100 = 100, the middle of the view.
                    float to = (float)(totalHeight - (int)((double)(upperValue * totalHeight) / maxRange));
                    float from = (float)(totalHeight - (int)((double)(lowerValue * totalHeight) / maxRange));

                    // When the upper value is zero, to and from are pushed one pixel apart in
                    // opposite directions so a flat frame still draws a short visible line.
                    if (upperValue == 32768) {
                        to++;
                        from--;
                    }

                    canvas.drawLine((float)drawnX, to, (float)drawnX, from, this.wavePaint);
                }

                ++frame;
            }

        }

        private void postFrame(Runnable runnable) {
            // From API 16 the runnable runs on the next animation frame; older versions use a
            // fixed 16 ms delay instead.
            if(Build.VERSION.SDK_INT >= 16) {
                this.postOnAnimation(runnable);
            } else {
                this.postDelayed(runnable,16L);
            }
        }

        /**
         * Interpolates the scale from startScale to endScale with an accelerate-decelerate curve
         * and applies it through onScale each frame. The constructor calls onTransformBegin so the
         * first step records the anchor at focusX.
         */
        private class ScaleAnimator implements Runnable {
            private final float startScale;
            private final float endScale;
            private final float focusX;
            /**
             * Wall-clock start of the animation in milliseconds; inside this class it hides the
             * view's startTime field.
             */
            private final long startTime;
            private boolean cancelled;
            private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

            public ScaleAnimator(float startScale, float endScale, float focusX) {
                this.startTime = System.currentTimeMillis();
                this.focusX = focusX;
                this.startScale = startScale;
                this.endScale = endScale;
                onTransformBegin();
            }

            private float getProgress() {
                // Elapsed time is capped at the full duration: after 100 of 200 ms the raw
                // progress is 0.5, which this curve also maps to 0.5.
                float progress = Math.min(1.0F, 1.0F * (float) (System.currentTimeMillis() - this.startTime) / SCALE_ANIMATION_DURATION_PAN);
                return this.interpolator.getInterpolation(progress);
            }

            public void cancel() {
                this.cancelled = true;
            }

            @Override
            public void run() {
                float t = this.getProgress();
                float scale = this.startScale + (this.endScale - this.startScale) * t;
                // onScale expects a relative factor, so the absolute target is divided by the
                // current scale: a target of 1.5 at a scale of 1.2 gives 1.25.
                WaveFormView.this.onScale(scale / WaveFormView.this.scale, this.focusX, 0.0F);
                // After the last step, or once cancelled, onTransformEnd performs the final clamp
                // of startTime.
                if (t < 1.0F && !this.cancelled) {
                    WaveFormView.this.postFrame(this);
                } else {
                    WaveFormView.this.onTransformEnd();
                }

            }
        }

        /**
         * Drives a horizontal ScrollerCompat and turns its position into startTime on each posted
         * frame until the scroller stops.
         */
        private class FlingRunnable implements Runnable {
            private final ScrollerCompat scroller;
            private int lastX;

            public FlingRunnable(Context context) {
                this.scroller = ScrollerCompat.create(context);
            }

            public void startFling(int startX, int velocityX) {
                if (waveData == null) {
                    return;
                }

                int sampleRate = waveData.getSampleRate();
                int bufferSize = waveData.getBufferSize();

                // Total content width in pixels is frameCount * scale; for 2000 frames at scale 1,
                // width 1080 and startX 100, maxX is 2000 - (1080 - 100) = 1020.
                int maxX = (int) (waveData.getFrameCount() * scale);
                int minX = startX;
                if (startX < 0) {
                    minX = 0;
                }

                maxX -= getMeasuredWidth() - startX;
                if (maxX < 0) {
                    maxX = 0;
                }

                // lastX keeps the unshifted start x; run subtracts it from the scroller position
                // before converting pixels to time.
                lastX = startX;
                // The scroller starts at the touch x plus the pixel position of the current
                // startTime.
                startX = startX + WaveMath.toPixels(startTime, sampleRate, bufferSize, scale);
                scroller.fling(startX, 0, velocityX, 0, minX, maxX, 0, 0);
            }

            @Override
            public void run() {
                if(!scroller.isFinished()) {
                    if (waveData != null) {
                        if (scroller.computeScrollOffset()) {
                            int totalWidth = scroller.getCurrX();
                            int sampleRate = waveData.getSampleRate();
                            int bufferSize = waveData.getBufferSize();
                            // The scroller position minus lastX is converted to time and assigned
                            // to startTime directly rather than added to it; negative results
                            // become 0.
                            int pixels = totalWidth - lastX;
                            double time = WaveMath.toTimeValue(pixels, sampleRate, bufferSize, scale);
                            if (time < 0.0D) {
                                time = 0.0D;
                            }

                            if (startTime != time) {
                                startTime = time;

                                if (viewportListener != null) {
                                    double viewportTime = WaveMath.toTimeValue(getMeasuredWidth(), sampleRate, bufferSize, scale);
                                    viewportListener.onRangeChanged(startTime, startTime + viewportTime);
                                }

                                invalidate();
                            }

                            // Posts the next frame only while computeScrollOffset reports
                            // movement, so the loop ends when the scroller finishes.
                            postFrame(this);
                        }
                    }
                }
            }

            public void cancel() {
                // Forces the scroller to finish, so any posted run exits without posting again.
                scroller.abortAnimation();
            }
        }
    }
