/*
 * Robolectric tests of the launchpad's tutorial, each on a freshly restarted app. While a kit is
 * locked, its tutorial button opens UnlockTutorialActivity. Only a RESULT_OK coming back unlocks
 * the kit in LocalDataStore and starts the tutorial. A running tutorial is read off the pads: the
 * current frame's pads sit at alpha 1 and flash in FLASH, and the rest drop to 0.2. Pressing those
 * pads, switching page or moving the seek bar steps through the kit's byte-array sequence, and
 * exiting clears the TutorialController instance and restores every pad.
 */
package com.syvevia.superlaunchpad.launchpad;

import static com.syvevia.superlaunchpad.AppTestSupport.settle;
import static com.syvevia.superlaunchpad.AppTestSupport.touch;
import static com.syvevia.superlaunchpad.launchpad.LaunchpadScreen.lit;
import static com.syvevia.superlaunchpad.launchpad.LaunchpadScreen.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvevia.superlaunchpad.AppTestSupport;
import com.syvevia.superlaunchpad.database.LocalDataStore;
import com.syvevia.superlaunchpad.database.TutorialController;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.model.Kit;
import com.syvevia.superlaunchpad.stubserver.KitServer;

import io.realm.RealmList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tutorial button behind its gate, and the tutorial itself on a kit's sequence. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    /**
     * The colour that lit() looks for on a pad the tutorial is flashing.
     */
    private static final int FLASH = 0xffffee58;

    /**
     * Runs before every test, so each one begins with KitServer up and a freshly restarted app.
     */
    @Before
    public void freshApp() throws Exception {
        AppTestSupport.server();
        AppTestSupport.restartApp();
    }

    @Test
    public void aLockedKitOpensTheUnlockScreenAndStaysLockedAfterQuitting() throws Exception {
        // The default kit starts locked, so the tutorial button and the lock both show. Quitting
        // the unlock screen must neither unlock the kit nor show the seek bar, and a second click
        // opens the unlock screen again.
        Launchpad launchpad = LaunchpadScreen.start();
        View lock = launchpad.findViewById(R.id.ib_lock);
        assertEquals(View.VISIBLE, launchpad.btnTutorial.getVisibility());
        assertEquals(View.VISIBLE, lock.getVisibility());

        launchpad.findViewById(R.id.ib_tutorial).performClick();
        settle(100);
        Intent unlock = started(launchpad, UnlockTutorialActivity.class);
        // Robolectric does not link this screen back to the launchpad, so its result is handed
        // over by hand below.
        UnlockTutorialActivity screen = Robolectric.buildActivity(UnlockTutorialActivity.class, unlock).setup().get();
        screen.findViewById(R.id.ib_quit__unlock_tutorial).performClick();
        assertTrue(screen.isFinishing());
        // receiveResult matches the intent to its request and calls the launchpad's
        // onActivityResult with the code the quit button left.
        shadowOf(launchpad).receiveResult(unlock, shadowOf(screen).getResultCode(), null);

        assertEquals(View.VISIBLE, lock.getVisibility());
        assertFalse(LocalDataStore.getInstance().getKitById(KitServer.DEFAULT_KIT_ID).isTutorialUnlocked());
        assertEquals(View.GONE, launchpad.findViewById(R.id.rl_seekbar_parent).getVisibility());
        settle(100);
        launchpad.findViewById(R.id.ib_tutorial).performClick();
        assertNotNull(started(launchpad, UnlockTutorialActivity.class));
    }

    @Test
    public void theUnlockScreensOkUnlocksTheKitAndStartsItsTutorial() throws Exception {
        Launchpad launchpad = LaunchpadScreen.start();
        launchpad.findViewById(R.id.ib_tutorial).performClick();

        // Only the result code matters here: the unlock screen itself is never built, and one
        // RESULT_OK unlocks the kit and starts the tutorial without another click.
        shadowOf(launchpad).receiveResult(started(launchpad, UnlockTutorialActivity.class), Activity.RESULT_OK, null);

        assertTrue(LocalDataStore.getInstance().getKitById(KitServer.DEFAULT_KIT_ID).isTutorialUnlocked());
        assertEquals(View.GONE, launchpad.findViewById(R.id.ib_lock).getVisibility());
        assertEquals(View.VISIBLE, launchpad.findViewById(R.id.rl_seekbar_parent).getVisibility());
        // the default kit's first frame to play is pad 2
        assertEquals(1f, launchpad.pads[2].getAlpha(), 0f);
        assertEquals(0.2f, launchpad.pads[1].getAlpha(), 0f);
    }

    /** Night Drive with frames: pad 1 (set-up), pads 2 and 3, a marker for page 2, page 2's first pad. */
    private Launchpad startNightDriveTutorial() throws Exception {
        Launchpad launchpad = LaunchpadScreen.start();
        Kit kit = LocalDataStore.getInstance().getKitById(LaunchpadScreen.NIGHT_DRIVE);
        // Each byte array is one frame. By the frames listed above, byte 0 is pad 1, bytes 1 and 2
        // are pads 2 and 3, and the lone 101 is the page marker.
        RealmList<byte[]> frames = new RealmList<>();
        frames.add(new byte[] {0});
        frames.add(new byte[] {1, 2});
        frames.add(new byte[] {101});
        frames.add(new byte[] {0});
        // The new sequence is saved and the kit unlocked in the store, all before Night Drive is
        // picked and its tutorial button pressed.
        kit.realmSet$sequence(frames);
        LocalDataStore.getInstance().saveKit(kit);
        LocalDataStore.getInstance().unlockTutorial(LaunchpadScreen.NIGHT_DRIVE);
        LaunchpadScreen.pick(launchpad, LaunchpadScreen.NIGHT_DRIVE, 65);
        launchpad.findViewById(R.id.ib_tutorial).performClick();
        settle(100);
        return launchpad;
    }

    @Test
    public void theTutorialFlashesEachFrameAdvancesOnPressesAndStopRestoresThePads() throws Exception {
        // Frame 0 is the set-up frame and is never flashed, so the tutorial opens on frame 1 with
        // pads 2 and 3 lit and pad 1 dim. Pressing both moves on to the marker frame, and pressing
        // page 1's button there shows frame 3: pad 1 on page index 1.
        Launchpad launchpad = startNightDriveTutorial();
        assertTrue(lit(launchpad.pads[2], FLASH) && lit(launchpad.pads[3], FLASH));
        assertEquals(0.2f, launchpad.pads[1].getAlpha(), 0f);

        touch(launchpad.pads[2]);
        touch(launchpad.pads[3]);
        // the page marker: page 2's button is the one to press
        assertEquals(1f, launchpad.page1.getAlpha(), 0f);
        assertEquals(0.2f, launchpad.page0.getAlpha(), 0f);
        launchpad.page1.performClick();
        assertEquals(1, Launchpad.currentPage);
        assertTrue(lit(launchpad.pads[1], FLASH));

        settle(100);
        // Exiting must drop TutorialController's instance, bring back the kit options and leave
        // all 64 pads at full alpha with none flashing.
        launchpad.findViewById(R.id.ib_exit_tutorial).performClick();
        assertNull(TutorialController.getInstance());
        assertEquals(View.GONE, launchpad.findViewById(R.id.rl_seekbar_parent).getVisibility());
        assertEquals(View.VISIBLE, launchpad.findViewById(R.id.rl_parent_kit_options).getVisibility());
        for (int pad = 1; pad <= 64; pad++) {
            assertEquals(1f, launchpad.pads[pad].getAlpha(), 0f);
            assertFalse(lit(launchpad.pads[pad], FLASH));
        }
    }

    @Test
    public void seekingToAFrameOnPage2LightsItsFirstPad() throws Exception {
        Launchpad launchpad = startNightDriveTutorial();
        TutorialController tutorial = TutorialController.getInstance();

        // The seek bar's callbacks are called by hand in the order a drag gives them. Progress 3
        // is frame 3, page 2's first pad, so the launchpad switches to page index 1 and lights pad
        // 1 alone.
        tutorial.onStartTrackingTouch(launchpad.seekBarTutorial);
        launchpad.seekBarTutorial.setProgress(3);
        tutorial.onStopTrackingTouch(launchpad.seekBarTutorial);

        assertEquals(1, Launchpad.currentPage);
        assertTrue(lit(launchpad.pads[1], FLASH));
        assertEquals(1f, launchpad.pads[1].getAlpha(), 0f);
        assertEquals(0.2f, launchpad.pads[2].getAlpha(), 0f);
    }
}
