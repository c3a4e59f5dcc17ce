/*
 * Lets the user cut one imported song into coloured segments and save each segment as a pad sample
 * of the kit being built in KitCreatingActivity. On creation it copies the song to a private temp
 * WAV on a worker thread, loads it into the shared WavePlayer and the audio engine, then builds a
 * CropController over the waveform. Until that finishes, the busy flag blocks most buttons.
 * Picking a colour records the current marker selection for the selected pad in cropList,
 * cropViews, cropped and the activity's crop arrays, which must stay in step. Crop cuts the temp
 * file in place, Save trims each listed segment into its pad file, and events on the default
 * EventBus reset crops or clear a pad.
 */
package com.syvevia.superlaunchpad.kitcreation.fragments.audiocrop;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.syvevia.superlaunchpad.audio.AudioFrameConfig;
import com.syvevia.superlaunchpad.event.DialogHolder;
import com.syvevia.superlaunchpad.event.SizeHolder;
import com.syvevia.superlaunchpad.event.ui.ActivityFlag;
import com.syvevia.superlaunchpad.event.ui.Token;
import com.syvevia.superlaunchpad.event.ui.VisibilityFlag;
import com.syvevia.superlaunchpad.files.FileOps;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.KitCreatingActivity;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.kitcreation.fragments.selectimport.SelectImport;
import com.syvevia.superlaunchpad.kitcreation.padediting.PadEditingFragment;
import com.syvevia.superlaunchpad.launchpad.dialog.DialogType;
import com.syvevia.superlaunchpad.services.SessionHolder;
import com.syvevia.superlaunchpad.talleswaveform.CropController;
import com.syvevia.superlaunchpad.talleswaveform.MarkerView;
import com.syvevia.superlaunchpad.talleswaveform.WaveFormView;
import com.syvevia.superlaunchpad.talleswaveform.playback.WavePlayer;
import com.syvevia.superlaunchpad.talleswaveform.playback.WavePlayerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioEditing extends Fragment implements View.OnClickListener {
    /**
     * Colour resource ids. Index 0, the unselected overlay colour, is the selection colour used
     * whenever no tag is chosen.
     */
    private static final int[] WAVE_COLORS = {R.color.waveform_unselected_bkgnd_overlay, R.color.button_white, R.color.button_white, R.color.playback_indicator};
    /**
     * Indexed by markerIndex in applyStyle: 0 to 3 follow colour tags 1 to 4 (pink, orange, green,
     * blue) and 4 is the default look, so tag t maps to index t - 1.
     */
    private static final int[] PAD_ICONS = {R.drawable.ic_makekit_pad_pink, R.drawable.ic_makekit_pad_orange, R.drawable.ic_makekit_pad_green, R.drawable.ic_makekit_pad_blue, R.drawable.minipad_default};
    /**
     * Same index scheme as PAD_ICONS but chosen by borderIndex; END_MARKERS matches it entry for
     * entry.
     */
    private static final int[] START_MARKERS = {R.drawable.marker_pink_start, R.drawable.marker_orange_start, R.drawable.marker_green_start, R.drawable.marker_blue_start, R.drawable.marker_default_start};
    private static final int[] END_MARKERS = {R.drawable.marker_pink_end, R.drawable.marker_orange_end, R.drawable.marker_green_end, R.drawable.marker_blue_end, R.drawable.marker_default_end};
    public KitCreatingActivity activity;
    public CropController waveEditor;
    /**
     * Pad that was selected when the crop state was last loaded; in trim mode this is the pad
     * being trimmed, whose tag resetCrops keeps.
     */
    public int cropIndex;
    /**
     * Pads that have a segment, in the order they were added; index i here matches cropViews index
     * i, so every add and remove must touch both lists at the same position.
     */
    public ArrayList<Integer> cropList = new ArrayList<Integer>();
    /**
     * Flags indexed by global pad number telling whether that pad already has a segment; the same
     * size as the arrays that replace activity.cropStarts and cropEnds.
     */
    public boolean[] cropped = new boolean[513];
    public WaveFormView waveFormView;
    /**
     * Pad that the Token event clears and then selects.
     */
    public int pendingIndex;
    public MarkerView mStartMarker;
    public MarkerView mEndMarker;
    public ImageView mCursorView;
    public RelativeLayout waveformHolder;
    public RelativeLayout selectedSegment;
    public TextView mSaveText;
    public List<View> cropViews = new ArrayList<View>();
    public ImageButton btnPlay;
    public ImageButton btnLoop;
    public ImageButton btnCrop;
    public ImageButton btnPink;
    public ImageButton btnOrange;
    public ImageButton btnGreen;
    public ImageButton btnDelete;
    public ImageButton btnBlueLoop;
    public RelativeLayout btnSave;
    public ImageButton btnBack;
    public AudioFrameConfig audioData;
    public ImageView mMarkerBorderStart;
    public ImageView mMarkerBorderEnd;
    public LottieAnimationView mAnimationView;
    private Unbinder unbinder;
    /**
     * Current colour tag: 0 for none, 1 to 4 for pink, orange, green and blue; addCrop stores it
     * as the pad's colour index.
     */
    private int selectedTag = 0;
    /**
     * Replaced in onCreateView by a handler bound to the main looper, which then runs the playback
     * ticker.
     */
    private Handler handler = new Handler();
    /**
     * True from showLoading until hideLoading, while the temp file is copied or trimmed; most
     * click handlers and selectColor return early while it is set.
     */
    private boolean busy = false;
    private Runnable playbackTicker;
    private boolean trimMode;
    private String songPath;
    private String tempPath;
    /**
     * Tag and duration of cropIndex captured by loadCropState; handleBack compares against
     * savedTag, and resetCrops restores both when leaving trim mode.
     */
    private byte savedTag;
    private int savedLength;

    /**
     * Takes the snapshot before calling selectColor, because selectColor overwrites padColorIndex
     * of the selected pad through addCrop. A saved tag of 0 matches no case in selectColor, so no
     * segment is created.
     */
    private void loadCropState() {
        cropIndex = activity.selectedPad;
        savedTag = activity.padColorIndex[cropIndex];
        savedLength = activity.padSampleDurations[cropIndex];
        selectColor(savedTag);
    }

    private void addCropOverlay() {
        // One density-independent pixel in physical pixels, rounded; e.g. at density 2.0 the
        // overlay for a 200 px tall waveform is 198 px tall.
        int strokeSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, activity.getResources().getDisplayMetrics()));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(waveFormView.getWidth(), waveFormView.getHeight() - strokeSize);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        RelativeLayout overlay = new RelativeLayout(activity.getBaseContext());
        overlay.setLayoutParams(params);
        // The id is offset by the pad number, so each pad's overlay gets a distinct id.
        overlay.setId(19970 + activity.selectedPad);
        SpectrumBuffer.getInstance().setCropStart(activity.selectedPad, waveEditor.getStartSec());
        SpectrumBuffer.getInstance().setCropEnd(activity.selectedPad, waveEditor.getEndSec());
        // Added to cropViews right after addCrop appended the pad to cropList, which keeps the two
        // lists aligned.
        cropViews.add(overlay);
        waveformHolder.addView(overlay);
        waveEditor.layoutMarkers();
    }

    /**
     * Writes every listed segment on a worker thread, posting a SizeHolder progress event with the
     * total and a 1-based count before each pad (for three pads: 3/1, 3/2, 3/3). The UI callback
     * returns early once onDestroyView has nulled unbinder. Otherwise it shows the bank holding
     * the selected pad and opens the pad editor if that pad now has a sample, or the import screen
     * if not.
     */
    private void saveCrops() {
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.loadingLayout.setKeepScreenOn(true);
        mSaveText.setText("Cropping...");
        new Thread() {
            @Override
            public void run() {
                int i = 0;
                while (i < cropList.size()) {
                    EventBus.getDefault().post(new SizeHolder(cropList.size(), i + 1));
                    saveCropForPad(cropList.get(i));
                    i++;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (unbinder == null)
                            return;
                        activity.setPage(KitFiles.getBankIndex(activity.selectedPad));
                        activity.loadingLayout.setVisibility(View.GONE);
                        activity.loadingLayout.setKeepScreenOn(false);
                        activity.setButtonsVisible(true);
                        activity.refreshPads();
                        if (activity.padEnabled[activity.selectedPad]) {
                            openPadEditor();
                        } else {
                            openImport();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Resolves the current tag to a colour int for an overlay background; with no tag it returns
     * 0, which as an ARGB colour is fully transparent.
     */
    private int getSelectedColor() {
        switch (selectedTag) {
            case 1:
                return ContextCompat.getColor(activity, R.color.wave_pink);
            case 2:
                return ContextCompat.getColor(activity, R.color.wave_orange);
            case 3:
                return ContextCompat.getColor(activity, R.color.wave_green);
            case 4:
                return ContextCompat.getColor(activity, R.color.wave_blue);
            default:
                return 0;
        }
    }

    /**
     * Called by the playback ticker once the player reports that it is not playing.
     */
    private void resetPlayButton() {
        btnPlay.setSelected(false);
        btnPlay.setImageResource(R.drawable.ic_makekit_play);
        mCursorView.setVisibility(View.INVISIBLE);
    }

    private void openImport() {
        // Both exits after a save replace the crop bound arrays with fresh ones, so the next
        // session starts without old bounds.
        activity.cropStarts = new double[513];
        activity.cropEnds = new double[513];
        activity.navigator.showFragment(new SelectImport(), "import", true);
        activity.navigator.commit();
    }

    private void openPadEditor() {
        activity.cropStarts = new double[513];
        activity.cropEnds = new double[513];
        PadEditingFragment padeditor = new PadEditingFragment();
        activity.navigator.showFragment(padeditor, "padeditor", true);
        activity.navigator.commit();
    }

    /**
     * Sets busy first so clicks arriving during the copy or trim are ignored.
     */
    private void showLoading() {
        busy = true;
        setWaveformVisible(false);
        mAnimationView.setVisibility(View.VISIBLE);
        mAnimationView.playAnimation();
        mAnimationView.loop(true);
    }

    /**
     * The copy, the player load and the engine decode run off the UI thread. The controller is
     * then built on the UI thread from the decoded audioData. hideLoading must come before
     * loadCropState, because selectColor ignores calls while busy is true.
     */
    private void loadAudio() {
        showLoading();
        new Thread() {
            @Override
            public void run() {
                copySongToTemp();
                setAudioPath(tempPath);
                audioData = SessionHolder.getInstance().getAudioEngine().loadSound(tempPath, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (unbinder == null)
                            return;
                        hideLoading();
                        waveEditor = new CropController(waveFormView, mStartMarker, mEndMarker, mCursorView, AudioEditing.this, selectedSegment, audioData);
                        waveEditor.overlay = mMarkerBorderStart;
                        loadCropState();
                    }
                });
            }
        }.start();
    }

    private void pausePlayback() {
        if (WavePlayer.getInstance().isPlaying()) {
            WavePlayer.getInstance().pause();
        }
    }

    private void hideLoading() {
        busy = false;
        mAnimationView.cancelAnimation();
        mAnimationView.setVisibility(View.GONE);
        setWaveformVisible(true);
    }

    /**
     * Leaves without saving. It pauses the shared player first so playback does not continue after
     * the screen changes; the destination depends on whether the selected pad already has a
     * sample.
     */
    private void back() {
        activity.setButtonsVisible(true);
        if (activity.padEnabled[activity.selectedPad]) {
            pausePlayback();
            PadEditingFragment padeditor = new PadEditingFragment();
            activity.navigator.showFragment(padeditor, "padeditor", false);
            activity.navigator.commit();
        } else {
            pausePlayback();
            SelectImport selectImport = new SelectImport();
            activity.navigator.showFragment(selectImport, "import", false);
            activity.navigator.commit();
        }
    }

    /**
     * INVISIBLE keeps each view in layout, so waveFormView keeps the width and height that
     * addCropOverlay reads.
     */
    private void setWaveformVisible(boolean visible) {
        if (visible) {
            waveFormView.setVisibility(View.VISIBLE);
            mStartMarker.setVisibility(View.VISIBLE);
            mEndMarker.setVisibility(View.VISIBLE);
            mCursorView.setVisibility(View.VISIBLE);
            mMarkerBorderStart.setVisibility(View.VISIBLE);
            mMarkerBorderEnd.setVisibility(View.VISIBLE);
            selectedSegment.setVisibility(View.VISIBLE);
        } else {
            waveFormView.setVisibility(View.INVISIBLE);
            mStartMarker.setVisibility(View.INVISIBLE);
            mEndMarker.setVisibility(View.INVISIBLE);
            mCursorView.setVisibility(View.INVISIBLE);
            mMarkerBorderStart.setVisibility(View.INVISIBLE);
            mMarkerBorderEnd.setVisibility(View.INVISIBLE);
            selectedSegment.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Leaves the cursor and the selected state to the ticker, which calls resetPlayButton on its
     * next run.
     */
    public void stopPlayback() {
        WavePlayer.getInstance().pause();
        btnPlay.setImageResource(R.drawable.ic_makekit_play);
    }

    @Override
    public void onDestroy() {
        // Clears the back-reference that onCreateView set on the activity.
        activity.audioEditing = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        // A null unbinder marks the view as gone; the worker-thread callbacks and the playback
        // ticker check it before touching views.
        unbinder = null;
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void clickBack() {
        handleBack();
    }

    public void clickBlue() {
        selectColor(4);
    }

    /**
     * Cropping replaces the temp audio, so the CROPPING_CROP dialog refuses it whenever segments
     * would be lost. In trim mode exactly one segment must exist and the selected pad must still
     * be cropIndex: two segments, or one segment while another pad is selected, both raise the
     * dialog. Outside trim mode any segment at all raises it.
     */
    public void clickCrop() {
        if (busy)
            return;
        pausePlayback();
        if (trimMode) {
            if (cropList.size() > 1 || activity.selectedPad != cropIndex || cropList.size() == 0) {
                EventBus.getDefault().post(new DialogHolder(DialogType.CROPPING_CROP));
                return;
            }
            // resetCrops(false) clears segments without leaving; in trim mode it keeps the tag of
            // cropIndex, which loadCropState reapplies after the cut.
            resetCrops(false);
            applyCrop();
            return;
        }
        if (!cropList.isEmpty()) {
            EventBus.getDefault().post(new DialogHolder(DialogType.CROPPING_CROP));
            return;
        }
        resetCrops(false);
        applyCrop();
    }

    public void clickDelete() {
        if (busy)
            return;
        // Only the currently selected pad's segment can be deleted from here.
        deleteCrop(activity.selectedPad);
    }

    public void clickGreen() {
        selectColor(3);
    }

    public void clickLoop() {
        if (busy)
            return;
        // The button's selected state is the source of truth; the player's looping flag and the
        // icon are set to follow it.
        btnLoop.setSelected(!(btnLoop.isSelected()));
        if (btnLoop.isSelected()) {
            WavePlayer.getInstance().setLooping(true);
            btnLoop.setImageResource(R.drawable.ic_makekit_loop_on);
        } else {
            WavePlayer.getInstance().setLooping(false);
            btnLoop.setImageResource(R.drawable.ic_makekit_loop);
        }
    }

    public void clickOrange() {
        selectColor(2);
    }

    public void clickPink() {
        selectColor(1);
    }

    public void clickPlay() {
        if (busy)
            return;
        if (WavePlayer.getInstance().isPlaying()) {
            stopPlayback();
        } else {
            startPlayback();
        }
    }

    public void clickSave() {
        if (busy)
            return;
        if (cropList.isEmpty()) {
            Toast.makeText(getActivity(), "No segment to save", Toast.LENGTH_SHORT).show();
            return;
        }
        pausePlayback();
        saveCrops();
    }

    /**
     * Only the orange, green and blue buttons are matched here. While audio is loading, any click
     * routed to this listener just shows a wait toast.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (!busy) {
            if (id == btnOrange.getId()) {
                selectColor(2);
            }
            if (id == btnGreen.getId()) {
                selectColor(3);
            }
            if (id == btnBlueLoop.getId()) {
                selectColor(4);
            }
        } else {
            Toast.makeText(getActivity(), "Please wait Audio Loading", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Undoes every segment: the waveform markers, the per-pad flags, the overlays and the pad
     * tags, then replaces the bound arrays. With goBack in trim mode, the trimmed pad's tag, tint
     * and duration are restored from the snapshot before leaving.
     */
    public void resetCrops(boolean goBack) {
        waveFormView.markers = new TreeMap<>();
        waveFormView.marker = null;
        for (int i = 0; i < cropList.size(); i++) {
            int key = cropList.get(i);
            // Runs before the lists are cleared, because i indexes cropList and cropViews
            // together.
            cropped[key] = false;
            cropViews.get(i).setVisibility(View.GONE);
            // In trim mode the pad being trimmed keeps its tag
            if (key != this.cropIndex || !this.trimMode) {
                activity.padColorIndex[key] = 0;
                int padNo = KitFiles.getPadInBank(key);
                // tagViews is indexed by the position within the current bank, not by the global
                // pad number.
                activity.tagViews[padNo].setImageResource(android.R.color.transparent);
            }
        }
        cropList.clear();
        cropViews.clear();
        cropped = new boolean[513];
        activity.cropStarts = new double[513];
        activity.cropEnds = new double[513];
        if (goBack) {
            if (trimMode) {
                activity.padColorIndex[cropIndex] = savedTag;
                int resId = getTagDrawable(activity.padColorIndex[cropIndex]);
                activity.setPadTint(resId, cropIndex);
                activity.padSampleDurations[cropIndex] = savedLength;
            }
            back();
        }
    }

    /**
     * Subscribers run on the main thread because they change views; flag.enabled decides whether
     * the reset also leaves the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VisibilityFlag flag) {
        resetCrops(flag.enabled);
    }

    /**
     * Resets, then cuts the temp file to the current marker selection, which resetCrops leaves
     * untouched in waveEditor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivityFlag flag) {
        resetCrops(flag.enabled);
        applyCrop();
    }

    public void copySongToTemp() {
        new FileOps(songPath, tempPath).copyToDestination();
    }

    /**
     * Callers reset the crops first, because the shortened file shifts every offset the old bounds
     * used; e.g. after cutting 2.0 to 5.0 s, the point at 3.0 s in the old file is at 1.0 s in the
     * new one.
     */
    public void applyCrop() {
        showLoading();

        new Thread() {
            @Override
            public void run() {
                // Runs off the UI thread. It reads the old waveEditor's bounds before the UI
                // callback replaces the controller. The bounds are on the waveform shown, which is
                // tempPath's audio, so tempPath is cut in place.
                WavePlayerUtil.trimClip(tempPath, tempPath, waveEditor.getStartSec(), waveEditor.getEndSec());
                setAudioPath(tempPath);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (unbinder == null)
                            return;
                        // busy is cleared before loadCropState below, so its selectColor call is
                        // not ignored.
                        hideLoading();
                        audioData = SessionHolder.getInstance().getAudioEngine().loadSound(tempPath, true);
                        resetSelectionColor();
                        waveEditor = new CropController(waveFormView, mStartMarker, mEndMarker, mCursorView, AudioEditing.this, selectedSegment, audioData);
                        waveEditor.overlay = mMarkerBorderStart;
                        // In trim mode the snapshot tag is applied again, which records a segment
                        // for cropIndex from the new controller's selection.
                        if (trimMode)
                            loadCropState();
                    }
                });
            }
        }.start();
    }

    /**
     * Restores full alpha on all colour buttons and the default marker look (index 4) only when a
     * tag is active.
     */
    public void resetSelectionColor() {
        if (selectedTag != 0) {
            setButtonAlphas(4, 1.0F, 1.0F, 1.0F, 1.0F, WAVE_COLORS[0], 4);
            selectedTag = 0;
        }
    }

    /**
     * Asks for confirmation through the CROPPING_BACK dialog whenever leaving would drop work, and
     * leaves directly only otherwise.
     */
    public void handleBack() {
        if (!cropList.isEmpty() && !trimMode) {
            EventBus.getDefault().post(new DialogHolder(DialogType.CROPPING_BACK));
            return;
        }
        // && binds tighter than ||, so this is (trimMode with more than one segment) or a changed
        // tag on cropIndex; the tag test therefore applies outside trim mode too.
        if (trimMode && cropList.size() > 1 || activity.padColorIndex[cropIndex] != savedTag) {
            EventBus.getDefault().post(new DialogHolder(DialogType.CROPPING_BACK));
            return;
        }
        back();
    }

    /**
     * WavePlayer positions are in milliseconds, so the selection in seconds is scaled; e.g. a 1.5
     * to 4.0 s selection plays 1500 to 4000 ms. The ticker then stops or loops at endPosition.
     */
    public void startPlayback() {
        WavePlayer.getInstance().setRange(waveEditor.getStartSec() * 1000, waveEditor.getEndSec() * 1000);
        WavePlayer.getInstance().seekTo(waveEditor.getStartSec() * 1000);
        WavePlayer.getInstance().play();
        btnPlay.setImageResource(R.drawable.ic_makekit_pause);
        handler.post(playbackTicker);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Token token) {
        clearReplacedPad(pendingIndex);
        // selectPad takes the position within the current bank, so the global index is converted
        // first.
        activity.selectPad(KitFiles.getPadInBank(pendingIndex));
    }

    private void applyStyle(int selectedColor, int markerIndex, int borderIndex) {
        waveFormView.setSelectedColor(selectedColor);
        mStartMarker.setImageResource(PAD_ICONS[markerIndex]);
        mEndMarker.setImageResource(PAD_ICONS[markerIndex]);
        mMarkerBorderStart.setImageResource(START_MARKERS[borderIndex]);
        mMarkerBorderEnd.setImageResource(END_MARKERS[borderIndex]);
    }

    /**
     * Runs on the saveCrops worker thread. It marks the pad enabled, fixes its duration, writes
     * its clip, and copies its colour into the group index and behaviour before loading the pad
     * wave.
     */
    private void saveCropForPad(int pad) {
        String padName = String.valueOf(pad);
        String wavPath = KitFiles.getInstance().getPadWavPath(activity.tempDir.getAbsolutePath(), pad);

        activity.padEnabled[pad] = true;
        // Each bound is truncated to whole milliseconds separately; e.g. 1.2345 to 3.5 s gives
        // 3500 - 1234 = 2266 ms.
        activity.padSampleDurations[pad] = (int) (activity.cropEnds[pad] * 1000) - (int) (activity.cropStarts[pad] * 1000);
        // A pad sample is limited to 30 seconds
        if (activity.padSampleDurations[pad] > 30 * 1000) {
            // e.g. 10.0 to 45.0 s gives 35000 ms, which is clamped to 30000 with the end moved to
            // 40.0, so the trimmed file matches the stored duration.
            activity.padSampleDurations[pad] = 30 * 1000;
            activity.cropEnds[pad] = activity.cropStarts[pad] + 30.0;
        }
        // Cuts from the temp file, whose audio the bounds were measured on, into the pad's own WAV
        // in the activity's temp directory.
        WavePlayerUtil.trimClip(tempPath, wavPath, activity.cropStarts[pad], activity.cropEnds[pad]);
        activity.padGroupIndex[pad] = activity.padColorIndex[pad];
        activity.padBehaviours[pad] = KitFiles.getInstance().getPadBehaviour(activity.padColorIndex[pad]);
        activity.loadPadWave(pad);
    }

    /**
     * The position must be looked up before removal. cropViews.remove(int) removes by index, while
     * Integer.valueOf makes cropList.remove remove by value instead of treating key as an index.
     */
    private void deleteCrop(int key) {
        if (cropped[key]) {
            int position = cropList.indexOf(key);
            cropViews.get(position).setVisibility(View.GONE);
            cropViews.remove(position);
            cropList.remove(Integer.valueOf(key));
            activity.padColorIndex[key] = 0;
            cropped[key] = false;
            waveFormView.invalidate();
            activity.setPadTint(android.R.color.transparent, key);
            resetSelectionColor();
        } else {
            Toast.makeText(getActivity(), "No Crop to delete", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The first call for a pad appends it and creates its overlay. Later calls with the same pad
     * only recolour it and overwrite its bounds, so choosing a colour again after moving the
     * markers replaces the segment instead of duplicating it.
     */
    private void addCrop(int key) {
        if (!cropped[key]) {
            cropList.add(key);
            addCropOverlay();
            activity.selectedCrop = key;
        }
        // indexOf works on cropViews because both lists share positions.
        cropViews.get(cropList.indexOf(key)).setBackgroundColor(getSelectedColor());
        activity.padColorIndex[key] = (byte) selectedTag;
        activity.cropStarts[key] = waveEditor.getStartSec();
        activity.cropEnds[key] = waveEditor.getEndSec();

        activity.padSampleDurations[key] = (int) (activity.cropEnds[key] * 1000) - (int) (activity.cropStarts[key] * 1000);
        cropped[key] = true;
        waveFormView.invalidate();
    }

    /**
     * Tags outside 1 to 4 do nothing. Each case sets the tag and the styling, then tints the
     * selected pad and records its segment from the current marker bounds.
     */
    private void selectColor(int tag) {
        if (busy)
            return;
        switch (tag) {
            case 1:
                selectedTag = 1;
                setButtonAlphas(0, 1.0F, 0.3F, 0.3F, 0.3F, R.color.wave_pink, 0);
                activity.setPadTint(R.drawable.tag_default_pink, activity.selectedPad);
                addCrop(activity.selectedPad);
                break;
            case 2:
                selectedTag = 2;
                setButtonAlphas(1, 0.3F, 1.0F, 0.3F, 0.3F, R.color.wave_orange, 1);
                activity.setPadTint(R.drawable.tag_default_orange, activity.selectedPad);
                addCrop(activity.selectedPad);
                break;
            case 3:
                selectedTag = 3;
                setButtonAlphas(2, 0.3F, 0.3F, 1.0F, 0.3F, R.color.wave_green, 2);
                activity.setPadTint(R.drawable.tag_default_green, activity.selectedPad);
                addCrop(activity.selectedPad);
                break;
            case 4:
                selectedTag = 4;
                setButtonAlphas(3, 0.3F, 0.3F, 0.3F, 1.0F, R.color.wave_blue, 3);
                activity.setPadTint(R.drawable.tag_default_blue, activity.selectedPad);
                addCrop(activity.selectedPad);
                break;
        }
    }

    /**
     * Same styling and tint as selectColor, but it adds no segment and ignores busy.
     */
    private void applyColorTag(int tag) {
        switch (tag) {
            case 1:
                selectedTag = 1;
                setButtonAlphas(0, 1.0F, 0.3F, 0.3F, 0.3F, R.color.wave_pink, 0);
                activity.setPadTint(R.drawable.tag_default_pink, activity.selectedPad);
                break;
            case 2:
                selectedTag = 2;
                setButtonAlphas(1, 0.3F, 1.0F, 0.3F, 0.3F, R.color.wave_orange, 1);
                activity.setPadTint(R.drawable.tag_default_orange, activity.selectedPad);
                break;
            case 3:
                selectedTag = 3;
                setButtonAlphas(2, 0.3F, 0.3F, 1.0F, 0.3F, R.color.wave_green, 2);
                activity.setPadTint(R.drawable.tag_default_green, activity.selectedPad);
                break;
            case 4:
                selectedTag = 4;
                setButtonAlphas(3, 0.3F, 0.3F, 0.3F, 1.0F, R.color.wave_blue, 3);
                activity.setPadTint(R.drawable.tag_default_blue, activity.selectedPad);
                break;
        }
    }

    public void setAudioPath(String path) {
        WavePlayer.getInstance().load(path);
    }

    /**
     * Clears a pad that already has a sample. Otherwise it only shows a toast.
     */
    public void clearReplacedPad(int index) {
        if (activity.padEnabled[index]) {
            // Moves the waveform's playback position to the end of that pad's crop before the pad
            // is cleared.
            waveFormView.onPlaybackPosition(activity.cropEnds[index]);
            waveFormView.invalidate();
            activity.clearPad(index);
            activity.setPadTint(android.R.color.transparent, index);
            selectedTag = 0;
            // Same default styling as resetSelectionColor, applied unconditionally.
            setButtonAlphas(4, 1.0F, 1.0F, 1.0F, 1.0F, WAVE_COLORS[0], 4);
        } else {
            Toast.makeText(getActivity(), "No Crop to delete", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_editing, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The host must be a KitCreatingActivity; the cast fails for any other activity.
        activity = (KitCreatingActivity) getActivity();
        activity.audioEditing = this;
        activity.mode = "AUDIOEDITING";
        activity.setButtonsVisible(false);

        Bundle arguments = getArguments();
        // Without arguments no audio is loaded and waveEditor stays null; the ticker's null check
        // covers that case.
        trimMode = false;
        if (arguments != null) {
            trimMode = arguments.getBoolean("trim");
            songPath = arguments.getString("song");
            // One fixed temp file in app storage; copySongToTemp overwrites it and each crop trims
            // it in place.
            tempPath = activity.getFilesDir() + "/audioEditing.wav";
            loadAudio();
        }
        // Starts with the default look: overlay colour, index 4 for markers and borders.
        applyStyle(WAVE_COLORS[0], 4, 4);

        handler = new Handler(Looper.getMainLooper());
        // Moves the cursor while playing and loops or stops at the end of the range
        playbackTicker = new Runnable() {
            @Override
            public void run() {
                // Stops without rescheduling once the view has been destroyed.
                if (unbinder == null)
                    return;
                if (waveEditor != null) {
                    if (WavePlayer.getInstance().getPosition() >= WavePlayer.getInstance().endPosition) {
                        if (WavePlayer.getInstance().isLooping()) {
                            WavePlayer.getInstance().seekTo(WavePlayer.getInstance().startPosition);
                        } else {
                            WavePlayer.getInstance().pause();
                        }
                    }
                    mCursorView.setVisibility(View.VISIBLE);
                    waveEditor.setCursorTime(WavePlayer.getInstance().getPosition());
                }
                if (WavePlayer.getInstance().isPlaying()) {
                    // Re-posts itself every 10 ms only while playing, so the loop ends by itself
                    // when playback stops.
                    handler.postDelayed(this, 10);
                } else {
                    resetPlayButton();
                }
            }
        };
        // Posted at once; with nothing playing it runs a single time and resets the play button.
        handler.post(playbackTicker);
        WavePlayer.getInstance().setLooping(false);
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * markerIndex and borderIndex select from PAD_ICONS and the marker arrays, and selectedColor
     * is a colour resource id passed on to the waveform.
     */
    public void setButtonAlphas(int markerIndex, float pinkAlpha, float orangeAlpha, float greenAlpha, float blueAlpha, int selectedColor, int borderIndex) {
        btnPink.setAlpha(pinkAlpha);
        btnOrange.setAlpha(orangeAlpha);
        btnGreen.setAlpha(greenAlpha);
        btnBlueLoop.setAlpha(blueAlpha);
        applyStyle(selectedColor, markerIndex, borderIndex);
    }

    /**
     * The value passed as pad is used as the colour tag, so only 1 to 4 change the styling. The
     * selection is set with true before playback starts from its start.
     */
    public void playSegment(int pad, double start, double end) {
        waveEditor.setSelection(start, end, true);
        startPlayback();
        applyColorTag(pad);
    }

    /**
     * Only a pad that already has a segment gets its bounds, duration and SpectrumBuffer entries
     * updated; otherwise the call does nothing.
     */
    public void updateCropBounds(double start, double end) {
        int pad = activity.selectedPad;
        if (cropped[pad]) {
            activity.cropStarts[pad] = start;
            activity.cropEnds[pad] = end;
            activity.padSampleDurations[pad] = (int) (activity.cropEnds[pad] * 1000) - (int) (activity.cropStarts[pad] * 1000);

            SpectrumBuffer.getInstance().setCropStart(pad, start);
            SpectrumBuffer.getInstance().setCropEnd(pad, end);
        }
    }

    /**
     * Moves the markers with false and drops the colour styling, without touching any recorded
     * segment.
     */
    public void setCropRange(double start, double end) {
        waveEditor.setSelection(start, end, false);
        resetSelectionColor();
    }

    /**
     * Any tag outside 1 to 4, including 0 (no colour), gives the transparent colour.
     */
    private int getTagDrawable(int key) {
        switch (key) {
            case 1:
                return R.drawable.tag_default_pink;
            case 2:
                return R.drawable.tag_default_orange;
            case 3:
                return R.drawable.tag_default_green;
            case 4:
                return R.drawable.tag_default_blue;
            default:
                return android.R.color.transparent;
        }
    }
}
