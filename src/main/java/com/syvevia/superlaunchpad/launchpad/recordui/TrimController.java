/*
 * Keeps a trim selection over a scrollable, zoomable waveform and a MediaPlayer in step. The
 * selection is held twice: as pixel positions of the start and end markers inside the visible
 * window (startPos, endPos) and as absolute seconds in the audio (startSeconds, endSeconds).
 * Marker drags change the pixels, recomputeTimes derives the seconds from them, and updateLayout
 * moves the markers, dim overlays and cursor to match. When the waveform scrolls or zooms,
 * onWaveScroll does the reverse, turning the stored seconds back into pixels for the new window.
 * Both drag end and scroll seek the player to the selection start and move the playhead with
 * onPlaybackPosition.
 */
package com.syvevia.superlaunchpad.launchpad.recordui;

import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvevia.superlaunchpad.audio.AudioFrameConfig;
import com.syvevia.superlaunchpad.talleswaveform.MarkerView;
import com.syvevia.superlaunchpad.talleswaveform.WaveFormData;
import com.syvevia.superlaunchpad.talleswaveform.WaveFormListener;
import com.syvevia.superlaunchpad.talleswaveform.WaveFormView;
import com.syvevia.superlaunchpad.talleswaveform.WaveMath;

public class TrimController implements MarkerView.MarkerListener {

    private final WaveFormView waveForm;
    private final ImageView leftDim;
    private final ImageView rightDim;
    private final MarkerView startMarker;
    private final MarkerView endMarker;

    private final ImageView playhead;

    final MediaPlayer player;
    public ImageView cursor;

    private WaveFormData waveData;

    /**
     * Marker positions in pixels from the left edge of the waveform view; startPos stays at or
     * below endPos after a drag.
     */
    private int startPos = 0;
    private int endPos = 15;
    /**
     * Subtracted from both marker margins; nothing here assigns it, so it stays 0.
     */
    private int edgeOffset = 0;

    /**
     * Pixel position of the end of the audio in the current window, used as the upper bound for
     * endPos; it is 0 until the waveform first reports a range.
     */
    private int maxPos;
    /**
     * Set once the start marker has been measured; used to centre each marker on its position.
     */
    private int halfMarkerWidth;

    /**
     * Pointer x and marker positions captured by onDragStart; onDrag measures every move against
     * this snapshot rather than against the previous move.
     */
    private float touchStartX;
    private int startAtDrag;
    private int endAtDrag;

    /**
     * Absolute times of the selection, including the window's start time; the constructor replaces
     * the -1 values with the full duration.
     */
    private double startSeconds = -1;
    private double endSeconds = -1;

    /**
     * Window start in seconds, as last reported by the waveform; the playhead is placed relative
     * to it.
     */
    private double seekStart;

    public TrimController(
            WaveFormView waveForm,
            MarkerView startMarker,
            MarkerView endMarker,
            ImageView leftDim,
            ImageView rightDim,
            ImageView playhead,
            AudioFrameConfig config,
            MediaPlayer player) {
        this.waveForm = waveForm;

        this.leftDim = leftDim;
        this.rightDim = rightDim;

        this.startMarker = startMarker;
        this.endMarker = endMarker;
        this.playhead = playhead;

        this.player = player;

        startMarker.setListener(this);
        endMarker.setListener(this);

        waveData = new WaveFormData(config);

        waveForm.setWaveFormListener(new WaveFormListener() {
            @Override
            public void onRangeChanged(double start, double windowSize) {
                onWaveScroll(start, windowSize);
            }
        });
        waveForm.setWave(waveData);

        // The initial selection covers the whole recording; waveForm.duration is read only after
        // setWave has given the view its data.
        startSeconds = 0;
        endSeconds = waveForm.duration;

        Runnable initialLayoutRunnable = () -> {
            // Widths are 0 until measured, so this runs after layout; posting it to four views
            // runs it up to four times, which only repeats the same margin computation.
            halfMarkerWidth = startMarker.getWidth() / 2;
            updateLayout();
        };

        // Lay out again once each of these views has been measured.
        startMarker.post(initialLayoutRunnable);
        endMarker.post(initialLayoutRunnable);
        leftDim.post(initialLayoutRunnable);
        rightDim.post(initialLayoutRunnable);

        // Start fully zoomed out.
        waveForm.post(() -> waveForm.setScale(waveForm.getMinScale()));
    }

    @Override
    public void onDrawn() {

    }

    @Override
    public void onFocused(MarkerView m) {

    }

    @Override
    public void onSelect(MarkerView m) {

    }

    @Override
    public void onMoveLeft(MarkerView m, int pixelsPerSecond) {

    }

    @Override
    public void onMoveRight(MarkerView m, int pixelsPerSecond) {

    }

    @Override
    public void onKeyReleased() {

    }

    @Override
    public void onDrag(MarkerView m, float x) {

        // Example: a drag that starts at x 40 with startAtDrag 100 and moves to x 10 gives delta
        // -30 and startPos 70, while a move to x -100 gives -40, clamped to 0.
        float delta = x - touchStartX;

        if (m == startMarker) {
            // The start is kept within 0..endPos, so the markers cannot cross.
            startPos = clampNonNegative((int) (startAtDrag + delta));
            if (startPos > endPos) {
                startPos = endPos;
            }
        } else if (m == endMarker) {
            // The end is kept at or after startPos and then capped at maxPos, the end of the audio
            // in the current window.
            endPos = clampNonNegative((int) (endAtDrag + delta));
            if (endPos < startPos) {
                endPos = startPos;
            }

            if (endPos > maxPos) {
                endPos = maxPos;
            }
        }

        // The seconds are refreshed on every move so the getters follow the drag live; the player
        // is only seeked in onDragEnd.
        recomputeTimes();
        updateLayout();
    }

    public double getEndSeconds() {
        return endSeconds;
    }

    public double getStartSeconds() {
        return startSeconds;
    }

    @Override
    public void onDragStart(MarkerView m, float x) {
        touchStartX = x;
        startAtDrag = startPos;
        endAtDrag = endPos;
    }

    @Override
    public void onDragEnd(MarkerView m) {
        int sampleRate = waveData.getSampleRate();
        int bufferSize = waveData.getBufferSize();

        float windowSize = waveForm.scale;

        // Same conversion as recomputeTimes, followed by a seek to the new start (truncated to
        // whole milliseconds) and a playhead update from the player's reported position.
        startSeconds = WaveMath.toTimeValue(startPos, sampleRate, bufferSize, windowSize) + waveForm.startTime;
        endSeconds = WaveMath.toTimeValue(endPos, sampleRate, bufferSize, windowSize) + waveForm.startTime;

        player.seekTo((int)(startSeconds*1000));
        onPlaybackPosition(player.getCurrentPosition());

        updateLayout();
    }

    public void updateLayout() {

        // The start marker's left margin puts its centre at startPos; the end marker's right
        // margin, taken from the waveform's right edge, puts its centre at endPos. Example: with
        // width 1000, endPos 700 and half-width 10, rightMargin is 290.
        int leftMargin = startPos - edgeOffset - halfMarkerWidth;
        int rightMargin = (waveForm.getMeasuredWidth() - edgeOffset - endPos - halfMarkerWidth);

        RelativeLayout.LayoutParams paramsStart = (RelativeLayout.LayoutParams) startMarker.getLayoutParams();
        // The negative margin on the opposite side lets each marker extend by half its width past
        // its anchor.
        paramsStart.setMargins(leftMargin, paramsStart.topMargin, -halfMarkerWidth, paramsStart.bottomMargin);
        startMarker.setLayoutParams(paramsStart);

        RelativeLayout.LayoutParams paramsEnd = (RelativeLayout.LayoutParams) endMarker.getLayoutParams();
        paramsEnd.setMargins(-halfMarkerWidth, paramsEnd.topMargin, rightMargin, paramsEnd.bottomMargin);
        endMarker.setLayoutParams(paramsEnd);

        RelativeLayout.LayoutParams paramsLeftDim = (RelativeLayout.LayoutParams) leftDim.getLayoutParams();
        // The left dim covers 0..startPos and the right dim covers endPos to the view's right
        // edge, shading the parts outside the selection.
        paramsLeftDim.width = startPos;
        leftDim.setLayoutParams(paramsLeftDim);

        RelativeLayout.LayoutParams paramsRightDim = (RelativeLayout.LayoutParams) rightDim.getLayoutParams();
        paramsRightDim.width = waveForm.getWidth() - endPos;
        rightDim.setLayoutParams(paramsRightDim);

        if (cursor != null) {
            int w = cursor.getWidth() / 2;
            RelativeLayout.LayoutParams paramsCursor = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
            // Works out to startPos - edgeOffset - w, which centres the cursor on the start
            // position.
            paramsCursor.setMargins(leftMargin + halfMarkerWidth - w, paramsCursor.topMargin, paramsCursor.rightMargin, paramsCursor.bottomMargin);
        }
    }

    public void recomputeTimes() {
        int sampleRate = waveData.getSampleRate();
        int bufferSize = waveData.getBufferSize();

        float windowSize = waveForm.scale;

        // Pixels become seconds through WaveMath at the current scale; adding the window's
        // startTime makes them absolute in the recording.
        startSeconds = WaveMath.toTimeValue(startPos, sampleRate, bufferSize, windowSize) + waveForm.startTime;
        endSeconds = WaveMath.toTimeValue(endPos, sampleRate, bufferSize, windowSize) + waveForm.startTime;
    }

    /**
     * Uses waveForm.scale rather than the windowSize argument; the stored seconds are mapped into
     * the new window, so the selection stays on the same audio while the view moves.
     */
    private void onWaveScroll(double start, double windowSize) {
        int sampleRate = waveData.getSampleRate();
        int bufferSize = waveData.getBufferSize();
        float canvasWidth = waveForm.scale;

        seekStart = start;

        maxPos = WaveMath.toPixels(waveForm.duration - start, sampleRate, bufferSize, canvasWidth);
        int pixelStart = WaveMath.toPixels(start, sampleRate, bufferSize, canvasWidth);
        startPos = WaveMath.toPixels(startSeconds - start, sampleRate, bufferSize, canvasWidth);
        // The positions are not clamped here, so a selection that lies outside the window gives
        // positions below 0 or past the view width.
        endPos = WaveMath.toPixels(endSeconds - start, sampleRate, bufferSize, canvasWidth);

        player.seekTo((int)(startSeconds*1000));
        updateLayout();
        onPlaybackPosition(player.getCurrentPosition());
    }

    public void onPlaybackPosition(double ms) {
        int sampleRate = waveData.getSampleRate();
        int bufferSize = waveData.getBufferSize();
        float canvasWidth = waveForm.scale;

        // Example: at 2500 ms with seekStart 1.0, the playhead is placed 1.5 s into the window,
        // converted to pixels at the current scale.
        int pos = WaveMath.toPixels(ms /1000 - seekStart, sampleRate, bufferSize, canvasWidth);

        RelativeLayout.LayoutParams paramsH = (RelativeLayout.LayoutParams) playhead.getLayoutParams();
        paramsH.leftMargin = pos;
        // The layout params were changed in place, so a layout pass is requested for the new
        // margin to take effect.
        playhead.requestLayout();
    }

    private int clampNonNegative(int value) {
        return value < 0 ? 0 : value;
    }
}
