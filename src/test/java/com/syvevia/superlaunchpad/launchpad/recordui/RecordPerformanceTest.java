/*
 * End-to-end tests of a recorded take. recordFromLaunchpad plays two pads under Launchpad's record
 * button, then opens SaveRecordActivity from the intent the stop starts. openSaveRecord first
 * registers the take's duration with Robolectric's media player, so the preview can play. The
 * tests drag the trim markers with synthetic touches, then preview the take, save it and check the
 * saved WAV's length. They also share it through the FileProvider, save it as a tutorial sequence,
 * and check that a blank name or an empty trim is refused.
 */
package com.syvevia.superlaunchpad.launchpad.recordui;

import static com.syvevia.superlaunchpad.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.launchpad.Launchpad;
import com.syvevia.superlaunchpad.services.SessionHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Launchpad's record button records the pads played; SaveRecordActivity trims, previews, saves and shares the take. */
@RunWith(RobolectricTestRunner.class)
public class RecordPerformanceTest {
    /**
     * The application of the latest restart. openSaveRecord reads the take's path from it, so it
     * must be set first.
     */
    private Application app;

    @Test
    public void recordTwoPadsThenPreviewAndSaveTheTrimmedSpan() throws Exception {
        SaveRecordActivity save = recordFromLaunchpad();
        File take = new File(app.getFilesDir(), "recordings/record.wav");
        // the waveform the engine gives for the take: the two pads played 1.5 s apart, silence around them
        int[] gains = SessionHolder.getInstance().getAudioEngine().loadSound(take.getPath(), false).getGains();
        // A burst starts wherever the gain rises from zero to non-zero, so two pads with silence
        // between give 2. Starting at 1 keeps gains[i - 1] in range.
        int bursts = 0;
        for (int i = 1; i < gains.length; i++) {
            bursts += gains[i] > 0 && gains[i - 1] == 0 ? 1 : 0;
        }
        assertEquals(2, bursts);

        int width = save.waveFormView.getWidth();
        // Moving each marker inward by a quarter of the width keeps the middle half. For a 3.5 s
        // take that is about 1.75 s, which the saved file's length checks within 0.1 s.
        drag(save.mStartMarker, width / 4f);
        drag(save.mEndMarker, -width / 4f);
        save.mPlayButton.performClick();
        assertTrue(save.mPlayButton.isSelected());
        settle(2000); // the span is about 1.7 s of the 3.5 s take: the preview stops at the end marker
        assertFalse(save.mPlayButton.isSelected());

        ((EditText) save.findViewById(R.id.et_record_name)).setText("beat");
        save.findViewById(R.id.rv_saveonly_record).performClick();
        settle(200);
        assertEquals("Recording Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(save.isFinishing());
        File saved = new File(SaveRecordActivity.recordingsDir, "beat.wav");
        assertEquals(wavSeconds(take) / 2, wavSeconds(saved), 0.1);
    }

    @Test
    public void saveAndShareSendsTheSavedFileAsContentUri() throws Exception {
        SaveRecordActivity save = recordFromLaunchpad();
        // as on a device, a call the player's state does not allow puts it in its error state
        shadowOf((MediaPlayer) ReflectionHelpers.getField(save, "mediaPlayer")).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        ((EditText) save.findViewById(R.id.et_record_name)).setText("jam");
        save.findViewById(R.id.rv_save_share_record).performClick();
        settle(200);

        assertSharesThroughFileProvider(save, "jam.wav");
        assertTrue(new File(SaveRecordActivity.recordingsDir, "jam.wav").exists());
        // the share sheet pauses the screen; back on it, the preview still plays
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(save);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(save);
        save.mPlayButton.performClick();
        settle(300);
        assertTrue(save.mPlayButton.isSelected());
    }

    @Test
    public void savingTheTakeAsATutorialSequenceReachesLaunchpadWithoutAnError() throws Exception {
        SaveRecordActivity save = recordFromLaunchpad();
        ((EditText) save.findViewById(R.id.et_record_name)).setText("steps");
        // Called directly rather than through a button; the looper then runs so anything it posts
        // is delivered.
        save.saveTutorialSequence();
        settle(200);

        // EventBus logs a message starting this way when a subscriber fails on an event. Any such
        // log fails the test, with the message as its reason.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("EventBus")) {
            assertFalse(log.msg, log.msg.startsWith("Could not dispatch"));
        }
    }

    @Test
    public void blankNameAndTooShortTrimAreRefusedAndMarkersStayWithinTheTake() throws Exception {
        // No recording here: a 3-second WAV is written straight to the take's path, and the save
        // screen opens from a bare intent.
        app = restartApp();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        writeWav(new File(app.getFilesDir(), "recordings/record.wav"), 3);
        SaveRecordActivity save = openSaveRecord(new Intent(app, SaveRecordActivity.class));
        EditText name = save.findViewById(R.id.et_record_name);
        View saveOnly = save.findViewById(R.id.rv_saveonly_record);
        int width = save.waveFormView.getWidth();

        saveOnly.performClick();
        settle(100);
        assertEquals(app.getString(R.string.Filename_cannot_be_blank), ShadowToast.getTextOfLatestToast());

        // the dimmed spans left of the start marker and right of the end marker show where the markers stand
        View leftDim = save.mSelectionStartView;
        View rightDim = save.mSelectionEndView;
        int afterTake = rightDim.getLayoutParams().width; // the end marker opens at the end of the take
        name.setText("short");
        // Twice the width overshoots, so the start marker stops on the end marker. With no span
        // left, saving is refused, no file is written and the screen stays open.
        drag(save.mStartMarker, 2 * width);
        assertEquals(width - afterTake, leftDim.getLayoutParams().width); // stopped at the end marker
        saveOnly.performClick();
        settle(100);
        assertEquals(app.getString(R.string.Trim_size_too_small), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(SaveRecordActivity.recordingsDir, "short.wav").exists());
        assertFalse(save.isFinishing());

        drag(save.mEndMarker, -2 * width);
        assertEquals(afterTake, rightDim.getLayoutParams().width); // it does not pass the start marker
        drag(save.mStartMarker, -3 * width);
        assertEquals(0, leftDim.getLayoutParams().width); // nor the start of the take
        drag(save.mEndMarker, 2 * width);
        assertEquals(afterTake, rightDim.getLayoutParams().width); // nor its end
        // after all these layout passes each marker still reaches half its width past its far side
        assertEquals(-save.mStartMarker.getWidth() / 2, ((ViewGroup.MarginLayoutParams) save.mStartMarker.getLayoutParams()).rightMargin);
        assertEquals(-save.mEndMarker.getWidth() / 2, ((ViewGroup.MarginLayoutParams) save.mEndMarker.getLayoutParams()).leftMargin);
        // With both markers back at the take's ends, the whole 3 s take is kept.
        saveOnly.performClick();
        settle(200);
        assertEquals(3.0, wavSeconds(new File(SaveRecordActivity.recordingsDir, "short.wav")), 0.05);
    }

    /** Records pads 1 and 2 from Launchpad's record button and opens the screen its stop starts. */
    private SaveRecordActivity recordFromLaunchpad() throws Exception {
        // Pads are touched 1.5 s apart, with 1.5 s after the last, which gives the two bursts the
        // first test counts. The second record click starts SaveRecordActivity, which Robolectric
        // only records.
        app = restartApp();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Launchpad launchpad = Robolectric.buildActivity(Launchpad.class).setup().get();
        settle(2000);
        while (shadowOf(launchpad).getNextStartedActivity() != null) {
            // the terms and walk screens of a first start
        }
        View record = launchpad.findViewById(R.id.rl_record_btn);
        record.performClick();
        settle(200);
        touch(launchpad.pads[1]);
        settle(1500);
        touch(launchpad.pads[2]);
        settle(1500);
        record.performClick();
        settle(200);
        Intent started = shadowOf(launchpad).getNextStartedActivity();
        assertEquals(SaveRecordActivity.class.getName(), started.getComponent().getClassName());
        return openSaveRecord(started);
    }

    private SaveRecordActivity openSaveRecord(Intent intent) throws Exception {
        File take = new File(app.getFilesDir(), "recordings/record.wav");
        // Robolectric's player knows a source's duration only from the MediaInfo registered under
        // it. Here that is the take's length in ms as wavSeconds reads it, with 0 as the
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take.getPath()),
                new ShadowMediaPlayer.MediaInfo((int) (wavSeconds(take) * 1000), 0));
        SaveRecordActivity save = Robolectric.buildActivity(SaveRecordActivity.class, intent).setup().get();
        settle(300);
        return save;
    }

    /** A finger drags the trim marker dx pixels sideways. */
    private static void drag(View marker, float dx) {
        // Event x is relative to the marker: down at 0, then move and up at dx, so the marker sees
        // a drag of dx pixels.
        marker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, dx, 0, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, dx, 0, 0));
    }
}
