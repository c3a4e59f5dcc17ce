/*
 * Guides the user through a kit's sequence, split into frames that each list the pads and page
 * buttons to hit. initialize creates one static instance per kit and stopTutorial clears it.
 * showFrame replays a frame and fills pendingPads. onPadCompleted and advanceFrame mark entries
 * done and, once all are, step currentFrame and move the seek bar, whose callback shows the next
 * frame or finishes past the end. Entries of 1000 and up are page buttons, smaller ones are
 * zero-based pads.
 */
package com.syvevia.superlaunchpad.database;

import android.widget.ImageButton;
import android.widget.SeekBar;

import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.event.selection.Index;
import com.syvevia.superlaunchpad.event.selection.Toggle;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.launchpad.Launchpad;
import com.syvevia.superlaunchpad.launchpad.ThemeManager;
import com.syvevia.superlaunchpad.model.Kit;
import com.syvevia.superlaunchpad.views.PadView;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class TutorialController implements SeekBar.OnSeekBarChangeListener {

    // single shared instance
    private static TutorialController instance;

    // true while the seek bar is dragged or a frame is replayed
    private boolean seeking;
    // true while the tutorial is running
    private boolean running;

    /**
     * Alpha for pads and page buttons outside the current frame; fullAlpha marks those to press.
     */
    private float dimAlpha = 0.2f;
    private float fullAlpha = 1;

    // starting frame of the tutorial
    private int startFrame = 0;

    // current frame is the target frame
    // frame 0 is done when the tutorial starts
    private int currentFrame = 1;
    // keeps track of the pads that should be pressed by user
    // KEY: int with pad that should be pressed
    // VALUE: boolean that controls if pad is pressed
    private HashMap<Integer, Boolean> pendingPads = new HashMap<>();

    private boolean waitingForPad = false;

    /**
     * One int[] per step, indexed like the seek bar progress; values below 1000 are zero-based
     * pads, and values of 1000 and up are page buttons offset by 1000.
     */
    private ArrayList<int[]> frames;

    /**
     * Held weakly so the static instance does not keep the seek bar's view tree alive.
     */
    private WeakReference<SeekBar> seekBarRef;

    private PadView[] pads;
    private String kitName;

    /**
     * Max is frames.size() - 1, so every progress value is a valid index into frames.
     */
    private TutorialController(SeekBar seekBar, PadView[] pads, Kit kit) {
        this.pads = pads;
        this.frames = PadDataConverter.convertToIntArrays(kit.getSequence());
        seekBar.setMax(frames.size() - 1);
        seekBar.setOnSeekBarChangeListener(this);
        seekBarRef = new WeakReference<>(seekBar);
        kitName = kit.getName();
    }

    /**
     * Does nothing when an instance already exists, so new arguments are ignored until
     * stopTutorial runs. It also does nothing when the kit id is unknown, and getInstance then
     * stays null.
     */
    public static void initialize(SeekBar seekBar, PadView[] pads, String id) {
        if (instance == null ) {
            Kit kit = LocalDataStore.getInstance().getKitById(id);
            if (kit != null) {
                instance = new TutorialController(seekBar, pads, kit);
            }
        }
    }

    public static TutorialController getInstance() {
        return instance;
    }

    /**
     * True once the last frame has been done.
     */
    public boolean isFinished() {
        return currentFrame >= frames.size();
    }

    /**
     * Only acts while running: replays the frame, makes it the target and resets pendingPads, so
     * frame {4, 1002} gives {4: false, 1002: false}; repeated entries collapse into one key.
     */
    private void showFrame(int progress) {
        int[] indices = frames.get(progress);
        if (running) {
            playFrame(progress);

            currentFrame = progress;
            pendingPads.clear();
            for (int i = 0; i < indices.length; i++) {
                pendingPads.put(indices[i], false);
            }
        }
    }

    /**
     * Handles one frame entry during replay. Entry 1002 highlights page button 2 and waits for it,
     * or while seeking posts Index(2) instead; a pad entry is lit and flashed if it is on the
     * shown page.
     */
    public void onPadPressed(int pad) {
        if (pad >= 1000) {
            // this is a button
            if (!seeking) {
                highlightButton(pad - 1000);
                waitingForPad = true;
            } else {
                EventBus.getDefault().post(new Index(pad - 1000));
            }
            return;
        }

        if (seeking) {
            EventBus.getDefault().post(new Index(KitFiles.getBankIndex(pad + 1)));

        }

        int currentBank = Launchpad.currentPage;
        // Switches to the 1-based numbering used with KitFiles; onPadCompleted gets the same
        // numbering, hence its pad - 1 lookup.
        pad += 1;
        if (KitFiles.isPadInBank(currentBank, pad)) {
            int padIndex = KitFiles.getPadInBank(pad);
            pads[padIndex].setAlpha(fullAlpha);
            pads[padIndex].startFlashing();
        }
        highlightPad(pad);
    }

    /**
     * seeking is raised around the frame 0 replay so its button entries post Index events instead
     * of waiting; frame 1 is the first target.
     */
    public void startTutorial() {
        running = true;
        seeking = true;
        playFrame(startFrame);
        seeking = false;
        currentFrame = 1;
        showFrame(currentFrame);

        HashMap<String, Object> params = new HashMap<>();
        params.put("kit_name", kitName);
        params.put("is_new", "false");
        AnalyticsTracker.getInstance().logEvent("kit_tutorial_started", params);
    }

    public void stopTutorial() {
        SeekBar seekBar = seekBarRef.get();
        if (seekBar != null) {
            // Detached before setProgress so resetting to the start frame does not run
            // onProgressChanged.
            seekBar.setOnSeekBarChangeListener(null);
            seekBar.setProgress(startFrame);
        }

        for (int i = 1; i < pads.length; i++)  {
            pads[i].setAlpha(fullAlpha);
            pads[i].stopFlashing();
        }

        running = false;
        waitingForPad = false;
        instance = null;

        HashMap<String, Object> params = new HashMap<>();
        params.put("kit_name", kitName);
        params.put("is_new", "false");
        AnalyticsTracker.getInstance().logEvent("kit_tutorial_left", params);


    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Frame 0 is played on start and is never a target, so progress 0 is pushed to 1, which
        // re-enters this method with 1.
        if (progress == 0) {
            seekBar.setProgress(1);
        } else if (progress >= frames.size()) {
            finishTutorial();
        } else {
            // play the current frame
            showFrame(progress);
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seeking = false;
    }


    /**
     * Dims and stops every pad, then feeds each entry to onPadPressed; an exception is printed and
     * swallowed, which skips the rest of that frame.
     */
    public void playFrame(int frame) {
        int[] frameIndices = frames.get(frame);

        try {
            for (int i = 1; i < pads.length; i++) {
                pads[i].setAlpha(dimAlpha);
                pads[i].stopFlashing();
            }
            for (int index : frameIndices) {
                onPadPressed(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Executed when the tutorial goes past its last frame.
     */
    public void finishTutorial() {
        if (frames.size() > 0) {
            seeking = true;
            playFrame(startFrame);
            seeking = false;
        }

        EventBus.getDefault().post(new Toggle(false));
        waitingForPad = false;

        HashMap<String, Object> params = new HashMap<>();
        params.put("kit_name", kitName);
        params.put("is_new", "false");
        AnalyticsTracker.getInstance().logEvent("kit_tutorial_finalized", params);
    }



    /**
     * Dims every page button, lights the given one with the theme's tutorial icon and stores it as
     * the selected index.
     */
    public void highlightButton(int index) {
        ArrayList<ImageButton> buttons = ImageButtonSelector.getInstance().getButtons();
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setAlpha(dimAlpha);
        }
        buttons.get(index).setAlpha(fullAlpha);
        buttons.get(index).setImageResource(ThemeManager.getInstance().theme.getTutorialPageIcon());

        ImageButtonSelector.getInstance().selectedIndex = index;
    }

    /**
     * Replays the current frame and, if a button press was awaited, moves to the next frame
     * once every pending entry is done.
     */
    public void advanceFrame() {
        // The pendingPads key of the shown page's button, e.g. page 3 gives 1003.
        int corresponding = Launchpad.currentPage + 1000;
        if (currentFrame >= frames.size() || seeking) {
            return;
        }
        playFrame(currentFrame);
        if (waitingForPad) {
            waitingForPad = false;
            EventBus.getDefault().post(new Toggle(false));
            // With at most one pending entry the step advances at once; otherwise the shown page's
            // button is marked done and the step waits until every entry is true.
            if (!(pendingPads.size() > 1)) {
                currentFrame++;
                SeekBar seekBar = seekBarRef.get();
                if (currentFrame >= frames.size()) {
                    finishTutorial();
                } else if (seekBar != null) {
                    seekBar.setProgress(currentFrame);
                }
                return;
            } else {
                if (pendingPads.containsKey(corresponding)) {
                    pendingPads.put(corresponding, true);
                }

                for (boolean state : pendingPads.values()) {
                    if (!state) {
                        return;
                    }
                }
                currentFrame++;
                SeekBar seekBar = seekBarRef.get();
                if (currentFrame >= frames.size()) {
                    finishTutorial();
                } else if (seekBar != null) {
                    seekBar.setProgress(currentFrame);
                }
            }
        }
    }

    public void highlightPad(int pad) {
        int index = KitFiles.getBankIndex(pad);
        ArrayList<ImageButton> buttons = ImageButtonSelector.getInstance().getButtons();
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setAlpha(dimAlpha);
        }
        buttons.get(index).setAlpha(fullAlpha);
    }

    /**
     * pad is 1-based while pendingPads keys are zero-based, so pad 6 marks key 5. Pads outside the
     * frame return early, and the step advances only once every entry is true.
     */
    public void onPadCompleted(int pad) {
        int padIndex = KitFiles.getPadInBank(pad);
        if (currentFrame >= frames.size()) {
            finishTutorial();
            return;
        }

        if (pendingPads.containsKey(pad - 1)) {
            pendingPads.put(pad - 1, true);
        } else {
            return;
        }

        pads[padIndex].setAlpha(dimAlpha);
        pads[padIndex].stopFlashing();

        for (boolean state : pendingPads.values()) {
            if (!state) {
                return;
            }
        }

        currentFrame++;
        if (currentFrame < frames.size()) {
            SeekBar seekBar = seekBarRef.get();
            if (seekBar != null) {
                seekBar.setProgress(currentFrame);
            }
        } else {
            finishTutorial();
        }
    }

}
