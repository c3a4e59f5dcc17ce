/*
 * Runs the light editor end to end under Robolectric. The setup opens the launchpad, waits for its
 * kit, starts the kit editor from the launchpad's edit intent, selects pad 4 and opens its
 * add-lights panel. Each test then builds LightCreatorActivity from the intent that panel starts
 * and paints pads across frames. It then checks either the JSON saved under the user lights
 * folder, which goes back to the editor as an activity result, or how frames are deleted, stepped,
 * played and stopped. The click helper idles the main looper briefly after each press, so posted
 * UI work runs before the next assertion.
 */
package com.syvevia.superlaunchpad.kitcreation.lightcreator;

import static com.syvevia.superlaunchpad.AppTestSupport.restartApp;
import static com.syvevia.superlaunchpad.AppTestSupport.settle;
import static com.syvevia.superlaunchpad.AppTestSupport.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvevia.superlaunchpad.PadResIds;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.KitCreatingActivity;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.kitcreation.lights.LightGridAdapter;
import com.syvevia.superlaunchpad.launchpad.Launchpad;
import com.syvevia.superlaunchpad.launchpad.dialog.AlertDialog;
import com.syvevia.superlaunchpad.launchpad.dialog.DialogType;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

/** The light editor, opened from the add-lights panel of pad 4 of the default kit in the kit editor. */
@RunWith(RobolectricTestRunner.class)
public class LightCreatorTest {
    /**
     * The kit editor, kept so each test can press its add-lights buttons and hand it the light
     * editor's result.
     */
    private KitCreatingActivity editor;

    @Before
    public void openAddLightsOfPad4() throws Exception {
        restartApp();
        // Every media source reports 500 ms, so pad audio loads with a length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Launchpad launchpad = Robolectric.buildActivity(Launchpad.class).setup().get();
        // Polls for up to 150 × 100 ms until the launchpad has loaded a kit, since the edit button
        // works on that kit.
        for (int i = 0; i < 150 && Launchpad.currentKitId == null; i++) settle(100);
        launchpad.findViewById(R.id.id_edit).performClick();
        editor = Robolectric.buildActivity(KitCreatingActivity.class, shadowOf(launchpad).getNextStartedActivity()).setup().get();
        // Empties the launchpad's queue of started activities, so it holds nothing stale once the
        // editor is built.
        shadowOf(launchpad).clearNextStartedActivities();
        // Pad cards are touched only after the editor has reached its PADEDITOR mode.
        for (int i = 0; i < 150 && !"PADEDITOR".equals(editor.mode); i++) settle(100);
        touch(editor.padCards[4]);
        editor.findViewById(R.id.padediting_addlight).performClick();
        settle(100);
    }

    @Test
    public void aLightMadeInTheEditorIsSavedComesBackSelectedAndASecondSaveOverwritesIt() throws Exception {
        Intent create = open(R.id.addlight_createlight);
        ActivityController<LightCreatorActivity> controller = Robolectric.buildActivity(LightCreatorActivity.class, create).setup();
        LightCreatorActivity creator = controller.get();
        // Frame 0 gets pads 10 and 11.
        touch(pad(creator, 10));
        touch(pad(creator, 11));
        click(creator, R.id.lc_addframe);
        // The saved second frame is expected to hold 11 and 12, so after the new frame is added,
        // ib_right leaves the carried-over pads 10 and 11 one place higher.
        click(creator, R.id.ib_right);
        click(creator, R.id.lc_addColor);
        RecyclerView colours = creator.findViewById(R.id.lc_color_recyclerview);
        colours.findViewHolderForAdapterPosition(7).itemView.performClick();
        // The colour at adapter position 7 becomes the selected colour and paints the next pad
        // touched.
        int picked = creator.selectedColor;
        touch(pad(creator, 30));
        click(creator, R.id.lc_saveLight);

        String path = shadowOf(creator).getResultIntent().getStringExtra("createdanimpath");
        controller.pause().stop().destroy();
        // A new light is written directly into the user lights folder.
        assertEquals(new File(KitFiles.userAnimsPath), new File(path).getParentFile());
        JSONObject led = new JSONObject(read(path)).getJSONObject("LED");
        // Frame 0 is compared whole: exactly the two pads, with nothing else in the array.
        assertEquals("[10,11]", led.getJSONArray("anim").getJSONArray(0).toString());
        // Frame 1 goes through lit, which keeps only entries of 64 or less.
        assertEquals("[11,12,30]", lit(led.getJSONArray("anim").getJSONArray(1)));
        JSONArray lastColours = led.getJSONArray("color").getJSONArray(1);
        // Pad 30 was lit last, so its colour is the last entry in frame 1's colour list.
        assertEquals(picked, lastColours.getInt(lastColours.length() - 1));

        // Delivers the light editor's result to the kit editor as the activity framework would,
        // for the request the editor started.
        shadowOf(editor).receiveResult(create, Activity.RESULT_OK, shadowOf(creator).getResultIntent());
        settle(300);
        // The pad's light name is the saved file's name without its .json ending.
        String name = new File(path).getName().replace(".json", "");
        assertEquals(name, editor.padLightNames[4]);
        RecyclerView userRow = editor.findViewById(R.id.character_recycler);
        // The new light appears selected at the head of the user lights row.
        assertEquals(0, ((LightGridAdapter) userRow.getAdapter()).selectedPosition);

        Intent edit = open(R.id.addlight_editlight);
        // Editing passes the saved file back as anim_path, and the light editor reloads it.
        assertEquals(path, edit.getStringExtra("anim_path"));
        LightCreatorActivity again = Robolectric.buildActivity(LightCreatorActivity.class, edit).setup().get();
        // Reloading brings back both frames and shows the first.
        assertEquals(2, again.frames.size());
        assertEquals(0, ((com.yarolegovich.discretescrollview.DiscreteScrollView) again.findViewById(R.id.lc_frameScrollView)).getCurrentItem());
        touch(pad(again, 1));
        // Saving a light that was loaded from a file asks before overwriting it.
        click(again, R.id.lc_saveLight);
        AlertDialog dialog = (AlertDialog) again.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals(DialogType.LIGHT_OVERWRITE, dialog.dialogType);
        dialog.getDialog().findViewById(R.id.b_possitive).performClick();
        settle(100);
        // Confirming keeps the same path, the folder still holds one file, and that file's first
        // frame now also lights pad 1.
        assertEquals(path, shadowOf(again).getResultIntent().getStringExtra("createdanimpath"));
        assertEquals(1, new File(KitFiles.userAnimsPath).list().length);
        assertEquals("[1,10,11]", lit(new JSONObject(read(path)).getJSONObject("LED").getJSONArray("anim").getJSONArray(0)));
    }

    @Test
    public void framesAreDeletedAndStepped_andPlayWithThePadsAudioStopsOnClose() throws Exception {
        ActivityController<LightCreatorActivity> controller =
                Robolectric.buildActivity(LightCreatorActivity.class, open(R.id.addlight_createlight)).setup();
        LightCreatorActivity creator = controller.get();
        // When there is only one frame, deleting it leaves a single frame of 64 zero entries, so
        // the pad touched first is cleared.
        touch(pad(creator, 1));
        click(creator, R.id.lc_deleteframe);
        assertEquals(1, creator.frames.size());
        assertArrayEquals(new int[64], creator.frames.get(0));

        touch(pad(creator, 1));
        click(creator, R.id.lc_addframe);
        // Pad 2 is lit only on the second frame, so stepping back hides it and stepping forward
        // shows it again.
        touch(pad(creator, 2));
        click(creator, R.id.lc_player_backward);
        assertFalse(pad(creator, 2).isSelected());
        click(creator, R.id.lc_player_forward);
        assertTrue(pad(creator, 2).isSelected());
        click(creator, R.id.lc_player_backward);

        // Play starts from the frame on screen, the first, which lights pad 1 but not pad 2.
        click(creator, R.id.lc_playlight);
        assertTrue(pad(creator, 1).isSelected());
        assertFalse(pad(creator, 2).isSelected());
        click(creator, R.id.lc_close);
        assertTrue(creator.isFinishing());
        controller.pause().stop().destroy();
        // One second after close and destroy, pad 2 is still unlit, so playback never reached the
        // second frame.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(pad(creator, 2).isSelected());
    }

    /**
     * Presses a button on the editor's add-lights panel and returns the intent that press started.
     */
    private Intent open(int button) {
        editor.findViewById(button).performClick();
        return shadowOf(editor).getNextStartedActivity();
    }

    /**
     * Pad numbers index into PadResIds.ids, so pad 1 is the view whose id is ids[1].
     */
    private static View pad(LightCreatorActivity creator, int number) {
        return creator.findViewById(PadResIds.ids[number]);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs main-looper work posted within 20 ms of the click before the caller asserts.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** The lit pads (1..64) of a saved frame. */
    private static String lit(JSONArray frame) throws Exception {
        // Keeps the frame's order and drops any value above 64.
        JSONArray lit = new JSONArray();
        for (int i = 0; i < frame.length(); i++) {
            if (frame.getInt(i) <= 64) {
                lit.put(frame.getInt(i));
            }
        }
        return lit.toString();
    }

    private static String read(String path) throws Exception {
        // Decodes the file with the platform's default charset.
        return new String(Files.readAllBytes(Paths.get(path)));
    }
}
