/*
 * Exercises the pad editor inside the kit editor, opened on the default kit from the launchpad's
 * edit button. It covers pad colour, choke group, clone and delete as they appear in the saved
 * kit's info file, and the route into the audio editor and back out of it. It also covers public
 * and user lights chosen for pads, the limit on user lights for a free user, and a saved light
 * playing on the launchpad. The edit intent is kept so the editor's saved result can be returned
 * to the launchpad. Helpers press buttons, answer the dialog tagged "dialog" and read the fragment
 * in the import container, each pausing so queued work settles.
 */
package com.syvevia.superlaunchpad.kitcreation.padediting;

import static com.syvevia.superlaunchpad.AppTestSupport.restartApp;
import static com.syvevia.superlaunchpad.AppTestSupport.saveKit;
import static com.syvevia.superlaunchpad.AppTestSupport.settle;
import static com.syvevia.superlaunchpad.AppTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.inapppurchase.SubscriptionActivity;
import com.syvevia.superlaunchpad.kitcreation.KitCreatingActivity;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.kitcreation.fragments.audiocrop.AudioEditing;
import com.syvevia.superlaunchpad.kitcreation.fragments.selectimport.SelectImport;
import com.syvevia.superlaunchpad.kitcreation.lightcreator.LightCreatorActivity;
import com.syvevia.superlaunchpad.launchpad.Launchpad;
import com.syvevia.superlaunchpad.launchpad.dialog.AlertDialog;
import com.syvevia.superlaunchpad.launchpad.dialog.DialogType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The pad editor and the lights on pads, on the default kit opened by Launchpad's edit button. */
@RunWith(RobolectricTestRunner.class)
public class PadEditorTest {
    /**
     * Kept after setup so a test can return the editor's result to it and touch its pads.
     */
    private Launchpad launchpad;
    /**
     * The request that started the editor; the editor's result must be delivered against it.
     */
    private Intent editIntent;
    private KitCreatingActivity editor;

    @Before
    public void openDefaultKitInEditor() throws Exception {
        restartApp();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        launchpad = Robolectric.buildActivity(Launchpad.class).setup().get();
        for (int i = 0; i < 150 && Launchpad.currentKitId == null; i++) settle(100);
        launchpad.findViewById(R.id.id_edit).performClick();
        editIntent = shadowOf(launchpad).getNextStartedActivity();
        shadowOf(launchpad).clearNextStartedActivities();
        editor = Robolectric.buildActivity(KitCreatingActivity.class, editIntent).setup().get();
        // Pad cards are touched only after the editor reaches PADEDITOR mode, polled for up to 15
        // s.
        for (int i = 0; i < 150 && !"PADEDITOR".equals(editor.mode); i++) settle(100);
    }

    @Test
    public void colourChokeCloneAndDeleteChangeTheSavedKit() throws Exception {
        // Card 3 gets blue and choke group 1 and is cloned onto card 20; card 5 is then deleted.
        touch(editor.padCards[3]);
        click(R.id.padediting_PadColor_blue);
        click(R.id.padediting_choke1);
        click(R.id.padediting_clone);
        touch(editor.padCards[20]);
        touch(editor.padCards[5]);
        click(R.id.padediting_delete);
        answer(DialogType.ACTIVITY_DELETE_PAD, R.id.b_possitive);
        // Once a pad is deleted, the import chooser takes the emptied pad's place.
        assertTrue(shown() instanceof SelectImport);

        String kitId = save();
        // The info file keys pads from zero, so cards 3 and 20 appear as pad2 and pad19.
        JSONObject info = new JSONObject(read(KitFiles.getKitInfoPath(KitFiles.soundsPath + "/" + kitId)));
        for (String pad : new String[] {"pad2", "pad19"}) {
            assertEquals("blue", info.getJSONObject("colors").getString(pad));
            // Colour, behaviour value, choke group and light are all expected on the clone as well
            // as the source.
            assertEquals(100, info.getJSONObject("behaviour").getInt(pad));
            assertEquals(1, info.getJSONObject("groups").getInt(pad));
            assertEquals("public_flash", info.getJSONObject("lights").getString(pad));
        }
        // The clone also gets its own audio file under its zero-based name.
        assertTrue(new File(KitFiles.soundsPath + "/" + kitId + "/pad19.wav").exists());
        // Card 5, stored as pad4, has no colour entry after deletion.
        assertFalse(info.getJSONObject("colors").has("pad4"));
    }

    @Test
    public void editAudioOpensTheAudioEditorOrSaysThePadHasNoAudio() throws Exception {
        touch(editor.padCards[2]);
        // Removes pad 2's audio from the editor's working folder, so editing that pad has nothing
        // to open.
        new File(KitFiles.getInstance().getPadWavPathIn(editor.tempDir, 2)).delete();
        click(R.id.padediting_editaudio);
        assertEquals("Some error occured in this pad", ShadowToast.getTextOfLatestToast());
        // The error toast appears and the pad editor stays on screen.
        assertTrue(shown() instanceof PadEditingFragment);

        touch(editor.padCards[1]);
        editor.padColorIndex[1] = 0; // as a pad saved with no colour tag loads
        click(R.id.padediting_editaudio);
        assertTrue(shown() instanceof AudioEditing);
        // a tag tried in the audio editor and then given up leaves the pad untagged
        settle(1500);
        // After 1.5 s the audio editor has loaded; a pink tag is tried there and dropped by going
        // back and confirming the CROPPING_BACK dialog.
        AudioEditing editing = (AudioEditing) shown();
        editing.btnPink.performClick();
        settle(100);
        editing.btnBack.performClick();
        answer(DialogType.CROPPING_BACK, R.id.b_possitive);
        assertTrue(shown() instanceof PadEditingFragment);
        // The pad keeps colour index 0, and its tag view shows the transparent drawable.
        assertEquals(0, editor.padColorIndex[1]);
        assertEquals(android.R.color.transparent, shadowOf(editor.tagViews[1].getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPublicLightPickedForAPadIsSavedAndRunsOnLaunchpad() throws Exception {
        touch(editor.padCards[4]);
        click(R.id.padediting_addlight);
        RecyclerView publicRow = editor.findViewById(R.id.light_recycler);
        // Position 1 of the public row is a light; position 0, used below on pad 1, leaves the pad
        // with no light.
        publicRow.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(100);
        String picked = editor.padLightNames[4];
        JSONObject led = new JSONObject(read(KitFiles.getPublicAnimJsonPath(picked))).getJSONObject("LED");
        // The light's first lit pad and its first colour, read from the light's own JSON.
        int firstPad = led.getJSONArray("anim").getJSONArray(0).getInt(0);
        int colour = led.getJSONArray("color").getJSONArray(0).getInt(0);
        // Choosing a light previews its first frame on the editor's pad cards in the light's
        // colours.
        assertEquals(colour, editor.padCards[firstPad].getCardBackgroundColor().getDefaultColor());

        touch(editor.padCards[1]);
        settle(100);
        publicRow.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(editor.padHasLight[1]);

        String kitId = save();
        JSONObject lights = new JSONObject(read(KitFiles.getKitInfoPath(KitFiles.soundsPath + "/" + kitId)))
                .getJSONObject("lights");
        assertEquals(picked, lights.getString("pad3"));
        // The info file stores the chosen light by name under pad3 (card 4) and stores the
        // no-light pad as the string 0.
        assertEquals("0", lights.getString("pad0"));

        // Hands the saved kit back to the launchpad, then waits up to 15 s for the launchpad to
        // load it.
        shadowOf(launchpad).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        for (int i = 0; i < 150 && !kitId.equals(Launchpad.currentKitId); i++) settle(100);
        touch(launchpad.pads[4]);
        ShadowLooper.idleMainLooper();
        // Touching pad 4 runs its light, so the first lit pad's image, child 1 of that pad, gets a
        // MULTIPLY filter in the light's colour.
        ImageView padImage = (ImageView) launchpad.pads[firstPad].getChildAt(1);
        assertEquals(new PorterDuffColorFilter(colour, PorterDuff.Mode.MULTIPLY), padImage.getDrawable().getColorFilter());
    }

    @Test
    public void aFreeUsersTwentyFirstUserLightMeetsTheGateUntilOneIsDeleted() throws Exception {
        File userLights = new File(KitFiles.userAnimsPath);
        userLights.mkdirs();
        // Fills the user lights folder with 20 copies of a public light.
        for (int i = 0; i < 20; i++) {
            Files.copy(Paths.get(KitFiles.getPublicAnimJsonPath("public_flash")), new File(userLights, "mine" + i + ".json").toPath());
        }
        touch(editor.padCards[1]);
        click(R.id.padediting_addlight);
        assertEquals(View.GONE, editor.findViewById(R.id.myanimation_recycler).getVisibility());

        click(R.id.addlight_createlight);
        // With 20 user lights, creating another asks for premium; the positive answer opens the
        // subscription screen, the negative one starts nothing.
        answer(DialogType.NEED_PREMIUM, R.id.b_possitive);
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        click(R.id.addlight_createlight);
        answer(DialogType.NEED_PREMIUM, R.id.b_negative);
        assertEquals(null, shadowOf(editor).getNextStartedActivity());

        RecyclerView userRow = editor.findViewById(R.id.character_recycler);
        userRow.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_deleteLight).performClick();
        // Deleting one light after confirmation removes both its file and its row; with 19 left,
        // creating a light opens the light editor.
        answer(DialogType.LIGHT_DELETING, R.id.b_possitive);
        assertEquals(19, userLights.list().length);
        assertEquals(19, userRow.getAdapter().getItemCount());
        click(R.id.addlight_createlight);
        assertEquals(LightCreatorActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserLightWithNoFramesIsAddedAndCloned_andOneGoneFromDiskIsDropped() throws Exception {
        File light = new File(KitFiles.getUserAnimJsonPath("noframes"));
        light.getParentFile().mkdirs();
        // A user light whose anim and colour lists are both empty.
        Files.writeString(light.toPath(), "{\"LED\":{\"anim\":[],\"color\":[]}}");
        touch(editor.padCards[1]);
        click(R.id.padediting_addlight);
        View userLight = userLight();
        ((RecyclerView) editor.findViewById(R.id.light_recycler)).findViewHolderForAdapterPosition(0).itemView.performClick();
        userLight.performClick();
        settle(300);
        // Picking the frameless light still marks the pad as having a light.
        assertTrue(editor.padHasLight[1]);

        click(R.id.back);
        // Back leaves the lights panel, and cloning pad 1 onto card 2 carries its light over.
        click(R.id.padediting_clone);
        touch(editor.padCards[2]);
        assertTrue(editor.padHasLight[2]);

        click(R.id.padediting_addlight);
        userLight = userLight();
        // The row view is taken before the file is deleted, so the click picks a light that is no
        // longer on disk, and the pad falls back to the no-light name 0.
        light.delete();
        userLight.performClick();
        settle(300);
        assertEquals("0", editor.padLightNames[2]);
    }

    private View userLight() {
        // The first item in the user lights row.
        return ((RecyclerView) editor.findViewById(R.id.character_recycler)).findViewHolderForAdapterPosition(0).itemView;
    }

    private void click(int id) throws InterruptedException {
        editor.findViewById(id).performClick();
        // Each press is followed by a 100 ms settle.
        settle(100);
    }

    private Fragment shown() {
        // The fragment currently shown in the editor's import container.
        return editor.getSupportFragmentManager().findFragmentById(R.id.id_impoer_container);
    }

    /**
     * Waits for the dialog, checks its type, presses the given button and waits 300 ms for the
     * outcome.
     */
    private void answer(DialogType type, int button) throws InterruptedException {
        settle(100);
        AlertDialog dialog = (AlertDialog) editor.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals(type, dialog.dialogType);
        dialog.getDialog().findViewById(button).performClick();
        settle(300);
    }

    /** Saves through the saving screen as the editor opens it; returns the saved kit's id. */
    private String save() throws Exception {
        click(R.id.saveKit);
        return saveKit(editor, "Edited").getStringExtra("id");
    }

    private static String read(String path) throws Exception {
        // Decodes the file with the platform's default charset.
        return new String(Files.readAllBytes(Paths.get(path)));
    }
}
