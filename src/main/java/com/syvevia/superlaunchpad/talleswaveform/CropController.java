/*
 * Keeps a crop selection over a zoomable, scrollable waveform in two forms: seconds of audio
 * (startSec, endSec) and pixel edges (leftPx, rightPx) measured from the view's current start
 * time. WaveMath converts between the two using the wave data's sample rate and buffer size and
 * the view's scale. Marker drags arrive through the listener callbacks. onDragStart records the
 * origin, onDrag recomputes the pixels within width and audio limits, and onDragEnd settles the
 * seconds. Range reports from the view turn the stored seconds back into pixels. After each change
 * the player range is set, the playhead is moved, and layoutMarkers repositions the views through
 * their layout margins.
 */
package com.syvevia.superlaunchpad.talleswaveform;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvevia.superlaunchpad.audio.AudioFrameConfig;
import com.syvevia.superlaunchpad.kitcreation.fragments.audiocrop.AudioEditing;
import com.syvevia.superlaunchpad.kitcreation.fragments.audiocrop.SpectrumBuffer;
import com.syvevia.superlaunchpad.talleswaveform.playback.WavePlayer;

import java.util.TreeMap;

public class CropController implements MarkerView.MarkerListener {
    /**
     * Right selection edge in pixels from the visible start. The 15 set in the constructor is
     * replaced when initSelection runs.
     */
    public int rightPx;
    public int leftPx;
    /**
     * May be null. layoutMarkers only touches it when it is set, centring its margin on the left
     * marker.
     */
    public ImageView overlay;
    /**
     * Subtracted from both marker margins. It is set to 0 in the constructor and not changed in
     * this class.
     */
    private int edgePadding;
    /**
     * Touch x and both pixel edges as they were at onDragStart. onDrag adds the finger delta to
     * these saved values rather than to the current edges, so repeated drag events do not
     * accumulate.
     */
    private float dragStart;
    private int dragStartLeft;
    private int dragStartRight;
    private AudioEditing editor;
    /**
     * Selection bounds in seconds of audio. Both are -1 until initSelection sets them.
     */
    private double startSec;
    private double endSec;
    private final MarkerView leftMarker;
    private final MarkerView rightMarker;

    private final WaveFormView waveView;
    private final ImageView playhead;
    /**
     * Shortest and longest selection in seconds, set to 0.2 and 30 in the constructor.
     */
    private double minSelection;
    private double maxSelection;
    private RelativeLayout selectionLayer;
    private WaveFormData waveData;
    /**
     * View start time from the last range report. Only setCursorTime reads it, and it is 0 until
     * the first report.
     */
    private double offsetSec;
    /**
     * Extra inward margin on each side of the selection layer. It is 14 dp when an editor is given
     * and 0 otherwise.
     */
    private int insetPx;

    public CropController(
            WaveFormView waveView,
            MarkerView leftMarker,
            MarkerView rightMarker,
            ImageView playhead,
            AudioEditing editor,
            RelativeLayout selectionLayer,
            AudioFrameConfig audioFrameConfig
            ) {

        this.leftPx = 0;
        this.rightPx = 15;
        this.edgePadding = 0;
        this.startSec = -1;
        this.endSec = -1;
        this.minSelection = 0.2;
        this.maxSelection = 30;
        this.insetPx = 0;
        this.waveView = waveView;
        this.leftMarker = leftMarker;
        this.rightMarker = rightMarker;
        this.playhead = playhead;
        this.editor = editor;
        this.selectionLayer = selectionLayer;

        // Both markers share this listener, and onDrag tells them apart by identity.
        leftMarker.setListener(this);
        rightMarker.setListener(this);
        waveData = new WaveFormData(audioFrameConfig);
        // Each range report turns the stored seconds back into pixels against the view's new
        // start, so the selection stays on the same audio while the view pans or zooms.
        waveView.setWaveFormListener(new WaveFormListener() {
            @Override
            public void onRangeChanged(double start, double duration) {
                applyOffset(start, duration);
            }
        });

        waveView.markers = new TreeMap<>();
        waveView.marker = null;

        this.waveView.setWave(waveData);
        // Posting defers layout until the view's message queue runs it, when the marker widths
        // used for half-width margins are normally measured. Because it is posted through both
        // markers, it runs twice.
        Runnable layout = new Runnable() {
            public void run() {
                layoutMarkers();
                setCursorTime(WavePlayer.getInstance().getPosition());
            }
        };
        leftMarker.post(layout);
        rightMarker.post(layout);


        waveView.post(new Runnable() {
            @Override
            public void run() {
                waveView.setScale(waveView.getMinScale());
            }
        });

        // This runs before insetPx is computed, so this first layout uses an inset of 0. The
        // posted runnables lay out again later with the inset.
        initSelection();
        if (this.editor != null) {
            // Converts 14 dp to pixels with the display density and rounds the result. A density
            // of 2 gives 28 px.
            this.insetPx = Math.round(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 14,
                    this.editor.activity.getResources().getDisplayMetrics()));
        }

        playhead.setVisibility(View.INVISIBLE);
    }

    private float getScale() {
        return waveView.scale;
    }

    private int getSampleRate() {
        return waveData.getSampleRate();
    }

    private int getBufferSize() {
        return waveData.getBufferSize();
    }

    private double getViewOffset() {
        return waveView.startTime;
    }

    /**
     * Selects from 0 to the shorter of maxSelection and the audio duration. A 12 s clip gives 0–12
     * s and a 45 s clip gives 0–30 s. The player range is passed in milliseconds.
     */
    private void initSelection() {
        double min = maxSelection < waveView.duration ? maxSelection : waveView.duration;
        startSec = 0;
        endSec = min;

        leftPx = WaveMath.toPixels(startSec - getViewOffset(), getSampleRate(), getBufferSize(), getScale());
        rightPx = WaveMath.toPixels(endSec - getViewOffset(), getSampleRate(), getBufferSize(), getScale());

        WavePlayer.getInstance().setRange(startSec * 1000, min * 1000);

        layoutMarkers();
        setCursorTime(WavePlayer.getInstance().getPosition());
    }

    /**
     * The argument is an index into SpectrumBuffer's crops. That crop's start time is projected to
     * pixels relative to the view's start time.
     */
    public int cropStartToPixel(int i) {
        double start = SpectrumBuffer.getInstance().getCropStart(i);
        return WaveMath.toPixels(start - waveView.startTime,
                getSampleRate(), getBufferSize(), getScale());
    }

    public double getEndSec() {
        return endSec;
    }

    public double getStartSec() {
        return startSec;
    }

    public void layoutEditorMarkers() {
        if (editor == null) {
            return;
        }

        for (int i = 0; i < editor.cropList.size(); i++) {

            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) editor.cropViews.get(i).getLayoutParams();

            // The border marker's half width is subtracted from the left margin and from the right
            // margin of each crop view.
            int markerHalfWidth = editor.mMarkerBorderStart.getWidth() / 2;
            int leftMarginPix = cropStartToPixel(editor.cropList.get(i));
            int rightOffsetPix = cropEndToPixel(editor.cropList.get(i));
            // Each crop view spans cropStartToPixel to cropEndToPixel. Its margins shift by half the
            // border marker width so its edges sit on marker centres.
            int rightMarginPix = waveView.getMeasuredWidth() - rightOffsetPix - markerHalfWidth;
            // With a start of 100 px, an end of 300 px, a half width of 10 and an 800 px view, the
            // width is 200, the left margin 90 and the right margin 490.
            params.width = rightOffsetPix - leftMarginPix;
            params.setMargins(leftMarginPix - markerHalfWidth,
                    params.topMargin, rightMarginPix, params.bottomMargin);
            editor.cropViews.get(i).setLayoutParams(params);
        }

    }

    public void layoutMarkers() {
        int markerHalfWidth = leftMarker.getWidth() / 2;

        // Margins centre each marker on its edge. With leftPx 100, a half width of 12 and an 800
        // px view, the left margin is 88. With rightPx 500, the right marker's right margin is
        // 288.
        int leftMarginPix = leftPx - edgePadding - markerHalfWidth;
        int rightMarginPix = waveView.getMeasuredWidth() - edgePadding - rightPx - markerHalfWidth;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) leftMarker.getLayoutParams();

        params.setMargins(leftMarginPix, params.topMargin, params.rightMargin, params.bottomMargin);
        leftMarker.setLayoutParams(params);
        params = (RelativeLayout.LayoutParams) rightMarker.getLayoutParams();

        params.setMargins(params.leftMargin, params.topMargin, rightMarginPix, params.bottomMargin);
        rightMarker.setLayoutParams(params);
        params = (RelativeLayout.LayoutParams) selectionLayer.getLayoutParams();

        // The selection layer follows the marker margins, pulled inward by insetPx on both sides.
        params.setMargins(leftMarginPix + insetPx, params.topMargin,
                rightMarginPix + insetPx, params.bottomMargin);

        selectionLayer.setLayoutParams(params);
        if (overlay != null) {
            int overlayHalfWidth = overlay.getWidth() / 2;
            params = (RelativeLayout.LayoutParams) overlay.getLayoutParams();

            params.setMargins(leftMarginPix + markerHalfWidth - overlayHalfWidth,
                    params.topMargin, params.rightMargin, params.bottomMargin);
        }
        layoutEditorMarkers();
        // The view gets the pixel edges and is redrawn after all margins are set.
        waveView.onOffsetChanged(leftPx, rightPx);
        waveView.invalidate();
    }

    @Override
    public void onDrag(MarkerView marker, float x) {
        // At a sample rate of 44100, a buffer size of 4410 and a scale of 1, one second is 10 px.
        // That makes the minimum width 2 px and the maximum 300 px.
        float delta = (x - this.dragStart);
        int minWidthPx = WaveMath.toPixels(minSelection,
                getSampleRate(), getBufferSize(), getScale());
        int maxWidthPx = WaveMath.toPixels(maxSelection,
                getSampleRate(), getBufferSize(), getScale());
        // Clip start and end in pixels relative to the view start, as in setSelection, so the
        // limits hold when the view is zoomed and panned.
        int maxLeftPx = WaveMath.toPixels(0 - this.waveView.startTime,
                getSampleRate(), getBufferSize(), getScale());
        int maxRightPx = WaveMath.toPixels(this.waveView.duration - this.waveView.startTime,
                getSampleRate(), getBufferSize(), getScale());

        // The limits apply in order: clamp at 0, keep the minimum width, drag the other edge along
        // when the maximum width is exceeded, then stop at the audio bounds. With the left edge
        // moved to 90 and the right edge at 400, the width would be 310, so the right edge is
        // pulled to 390.
        if (marker == leftMarker) {
            leftPx = clampPixel((int) (dragStartLeft + delta));

            if (leftPx > rightPx - minWidthPx) {
                leftPx = rightPx - minWidthPx;
            }

            if (leftPx < rightPx - maxWidthPx) {
                rightPx = leftPx + maxWidthPx;
            }

            if (leftPx < maxLeftPx) {
                leftPx = maxLeftPx;
            }
        } else {
            rightPx = clampPixel((int) (dragStartRight + delta));

            if (rightPx < leftPx + minWidthPx) {
                rightPx = leftPx + minWidthPx;
            }

            if (rightPx > leftPx + maxWidthPx) {
                leftPx = rightPx - maxWidthPx;
            }

            if (rightPx > maxRightPx) {
                rightPx = maxRightPx;
            }
        }

        // Seconds come back from the pixels, so they land on whole-pixel steps because toPixels
        // truncates.
        startSec = WaveMath.toTimeValue(leftPx,
                getSampleRate(), getBufferSize(), getScale()) + waveView.startTime;
        endSec = WaveMath.toTimeValue(rightPx,
                getSampleRate(), getBufferSize(), getScale()) + waveView.startTime;

        if (this.editor != null) {
            this.editor.updateCropBounds(startSec, endSec);
        }

        // The player takes its range in milliseconds, so the seconds are multiplied by 1000.
        WavePlayer.getInstance().setRange(startSec * 1000, endSec * 1000);
        setCursorTime(WavePlayer.getInstance().getPosition());

        layoutMarkers();
    }

    /**
     * Records the new view start for the playhead. It then re-derives both pixel edges from the
     * stored selection seconds, and these seconds are left unchanged.
     */
    private void applyOffset(double startSec, double endSec) {

        int sampleRate = waveData.getSampleRate();
        int bufferSize = waveData.getBufferSize();
        float scale = waveView.scale;


        offsetSec = startSec;

        leftPx = WaveMath.toPixels(this.startSec - startSec, sampleRate, bufferSize, scale);
        rightPx = WaveMath.toPixels(this.endSec - startSec, sampleRate, bufferSize, scale);

        WavePlayer.getInstance().setRange(this.startSec * 1000, this.endSec * 1000);

        layoutMarkers();
        setCursorTime(WavePlayer.getInstance().getPosition());
    }

    /**
     * playerPos is in milliseconds. At 5000 ms, an offset of 2 s and 10 px per second, the
     * playhead's left margin becomes 30. The params are changed in place, so requestLayout is
     * needed to apply them.
     */
    public void setCursorTime(double playerPos) {

        int sampleRate = waveData.getSampleRate();
        int bufferSize = waveData.getBufferSize();
        float scale = waveView.scale;

        int currentCursorPos = WaveMath.toPixels(playerPos / 1000 - offsetSec, sampleRate,bufferSize, scale);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playhead.getLayoutParams();
        params.leftMargin = currentCursorPos;
        playhead.requestLayout();
    }

    /**
     * Works like cropStartToPixel, but uses the crop's end time.
     */
    public int cropEndToPixel(int i) {
        double end = SpectrumBuffer.getInstance().getCropEnd(i);
        return WaveMath.toPixels(end - waveView.startTime,
                getSampleRate(), getBufferSize(), getScale());
    }

    /**
     * This and the following empty callbacks ignore those marker events. The selection responds to
     * marker input only through the three drag callbacks.
     */
    @Override
    public void onKeyReleased() {

    }

    @Override
    public void onMoveRight(MarkerView marker, int px) {

    }

    @Override
    public void onDrawn() {

    }

    @Override
    public void onSelect(MarkerView which) {

    }

    @Override
    public void onMoveLeft(MarkerView marker, int px) {

    }

    @Override
    public void onFocused(MarkerView which) {

    }

    @Override
    public void onDragStart(MarkerView marker, float x) {
        this.dragStart = x;
        this.dragStartLeft = this.leftPx;
        this.dragStartRight = this.rightPx;
    }

    /**
     * Settles the seconds from the final pixel edges. An end below minSelection is raised to it,
     * so 0.1 s becomes 0.2 s.
     */
    @Override
    public void onDragEnd(MarkerView which) {

        int sampleRate = waveData.getSampleRate();
        int bufferSize = waveData.getBufferSize();
        float scale = waveView.scale;

        this.startSec = WaveMath.toTimeValue(leftPx, sampleRate, bufferSize, scale) + waveView.startTime;
        this.endSec = WaveMath.toTimeValue(rightPx, sampleRate, bufferSize, scale) + waveView.startTime;

        if (this.endSec < this.minSelection) {
            this.endSec = this.minSelection;
        }

        WavePlayer.getInstance().setRange(startSec * 1000, endSec * 1000);
        setCursorTime(WavePlayer.getInstance().getPosition());

        layoutMarkers();
    }

    /**
     * Start and end are projected to pixels and back, so the stored seconds match the pixel grid.
     * The end is clipped to the duration. A start at or past the end of the audio is placed
     * minSelection before the end, so with a 10 s duration a start of 10 becomes 9.8. The player's
     * range and position change only when setPosition is true.
     */
    public void setSelection (double start, double end, boolean setPosition) {
        int sampleRate = waveData.getSampleRate();
        int bufferSize = waveData.getBufferSize();
        float scale = waveView.scale;
        leftPx = WaveMath.toPixels(start - waveView.startTime, sampleRate, bufferSize, scale);
        rightPx = WaveMath.toPixels(end - waveView.startTime, sampleRate, bufferSize, scale);

        startSec = WaveMath.toTimeValue(leftPx, sampleRate, bufferSize, scale) + waveView.startTime;
        endSec = WaveMath.toTimeValue(rightPx, sampleRate, bufferSize, scale) + waveView.startTime;

        if (endSec > waveView.duration) {
            endSec = waveView.duration;
            rightPx = WaveMath.toPixels(endSec - waveView.startTime, sampleRate, bufferSize, scale);
        }
        if (startSec >= waveView.duration) {
            startSec = waveView.duration - minSelection;
            leftPx = WaveMath.toPixels(startSec - waveView.startTime, sampleRate, bufferSize, scale);
        }
        if (setPosition) {
            WavePlayer.getInstance().setRange(startSec * 1000, endSec * 1000);
            WavePlayer.getInstance().seekTo(startSec * 1000);
            setCursorTime(WavePlayer.getInstance().getPosition());
        }

        layoutMarkers();
    }

    /**
     * Raises negative pixels to 0 and applies no upper bound.
     */
    private int clampPixel(int pixel) {
        if (pixel < 0) {
            return 0;
        }
        return pixel;
    }

}
