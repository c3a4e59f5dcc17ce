/*
 * Builds and changes user kits through the app's own screens, then checks what lands in
 * LocalDataStore, in each kit's folder under KitFiles.soundsPath, and on Launchpad. start builds
 * each started activity from its caller's intent, and returnResult tears down each finished one
 * and hands its result back. That is how createKit walks from the editor to the browser to
 * Launchpad and returns the new kit's id. The Launchpad built in the Before method is the one
 * caller throughout, and Launchpad.currentKitId shows which kit it has loaded. waitUntil polls a
 * condition between short settles instead of using fixed waits.
 */
package com.syvevia.superlaunchpad.kitcreation;

import static com.syvevia.superlaunchpad.AppTestSupport.restartApp;
import static com.syvevia.superlaunchpad.AppTestSupport.settle;
import static com.syvevia.superlaunchpad.AppTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvevia.superlaunchpad.database.LocalDataStore;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitselection.activity.MainTabActivity;
import com.syvevia.superlaunchpad.launchpad.Launchpad;
import com.syvevia.superlaunchpad.model.Kit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** A kit made in the editor from two of the default kit's samples, saved, opened and edited. */
@RunWith(RobolectricTestRunner.class)
public class KitEditorTest {
    /**
     * The second Launchpad from startApp; kit results are delivered to it, and its pad tracks are
     * checked.
     */
    private Launchpad launchpad;

    @Before
    public void startApp() throws Exception {
        // pad and sample previews go through MediaPlayer
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // the first start installs the default kit; the kit lists count it as on the device from the next start
        restartApp();
        ActivityController<Launchpad> first = Robolectric.buildActivity(Launchpad.class).setup();
        // currentKitId being set marks the default kit as installed.
        waitUntil(() -> Launchpad.currentKitId != null);
        // Destroyed before the restart, leaving only one Launchpad alive.
        first.pause().stop().destroy();
        restartApp();
        launchpad = Robolectric.buildActivity(Launchpad.class).setup().get();
        settle(1000);
    }

    @Test
    public void newKitFromTheCreateTabIsSavedAndOpensInLaunchpad() throws Exception {
        String id = createKit("Two");
        Kit kit = LocalDataStore.getInstance().getKitById(id);
        // The creator Me and the third gradient, whose start colour is #f9d423, both come from
        // save.
        assertEquals("Me", kit.getTitle());
        assertEquals("#f9d423", kit.getStartColor());
        assertTrue(kit.isUserKit());
        // The kit's files sit in a folder named by its id.
        File folder = new File(KitFiles.soundsPath, id);
        JSONObject colors = info(folder).getJSONObject("colors");
        assertEquals("pink", colors.getString("pad0"));
        assertEquals("orange", colors.getString("pad1"));
        // Only the two assigned pads get colours: editor pad 1 is stored as pad0 and pad 2 as
        // pad1.
        assertEquals(2, colors.length());
        // Each file is longer than 44 bytes, a WAV header's length, so each one holds samples.
        assertTrue(new File(folder, "pad0.wav").length() > 44);
        assertTrue(new File(folder, "pad1.wav").length() > 44);
        // The preset points at the sample by its path relative to the sounds folder.
        assertTrue(Files.readString(new File(folder, "info.aupreset").toPath()).contains(id + "/pad1.wav"));
        assertEquals(id, Launchpad.currentKitId);
        // Launchpad has switched to the new kit: track colours 1 and 2 are pink and orange, and an
        // unassigned track is 0.
        assertEquals(1, launchpad.padTracks[1].getColor());
        assertEquals(2, launchpad.padTracks[2].getColor());
        assertEquals(0, launchpad.padTracks[3].getColor());
    }

    @Test
    public void savingScreenCountsAndRefusesABlankNameOrCreator() {
        // Built on its own, with no editor waiting for its result.
        KitSavingActivity saving = Robolectric.buildActivity(KitSavingActivity.class).setup().get();
        int kits = LocalDataStore.getInstance().getAllKits().size();
        ((EditText) saving.findViewById(R.id.save_edit_createdby)).setText("Me");
        // The creator counter shows 20 after two characters have been typed.
        assertEquals("20", ((TextView) saving.findViewById(R.id.save_edit_createdbyCounter)).getText().toString());
        ((EditText) saving.findViewById(R.id.save_edit_kitname)).setText("  ");
        saving.findViewById(R.id.save_SaveIt).performClick();
        // A name made only of spaces counts as empty.
        assertEquals("Kit name is empty!", ShadowToast.getTextOfLatestToast());
        ((EditText) saving.findViewById(R.id.save_edit_kitname)).setText("Two");
        ((EditText) saving.findViewById(R.id.save_edit_createdby)).setText("");
        saving.findViewById(R.id.save_SaveIt).performClick();
        // With the name fixed, an empty creator is refused with the message Title is empty!.
        assertEquals("Title is empty!", ShadowToast.getTextOfLatestToast());
        // Neither refusal finished the screen or added a kit.
        assertFalse(saving.isFinishing());
        assertEquals(kits, LocalDataStore.getInstance().getAllKits().size());
    }

    @Test
    public void editingAndOverwritingKeepsOneKit() throws Exception {
        String first = createKit("Two");
        ActivityController<KitCreatingActivity> editor = editCurrentKitWithGreenFirstPad();
        // The positive choice overwrites at once, with no saving screen.
        dialogButton(editor.get(), R.id.b_possitive).performClick();
        waitUntil(() -> editor.get().isFinishing());
        String id = returnResult(editor, launchpad);
        List<Kit> userKits = LocalDataStore.getInstance().getUserKits();
        // Overwriting leaves a single user kit, under the id the editor returned and still named
        // Two.
        assertEquals(1, userKits.size());
        assertEquals(id, userKits.get(0).getId());
        assertEquals("Two", userKits.get(0).getName());
        // That id is new: the first id's folder has been deleted.
        assertFalse(new File(KitFiles.soundsPath, first).exists());
        assertEquals("green", info(new File(KitFiles.soundsPath, id)).getJSONObject("colors").getString("pad0"));
        settle(1000);
        assertEquals(id, Launchpad.currentKitId);
        // Once Launchpad has loaded the kit, green shows as colour 3 on its first pad track.
        assertEquals(3, launchpad.padTracks[1].getColor());
    }

    @Test
    public void editingAndSavingAsNewGivesASecondKit() throws Exception {
        String first = createKit("Two");
        ActivityController<KitCreatingActivity> editor = editCurrentKitWithGreenFirstPad();
        // The negative choice goes to the saving screen and makes a second kit.
        dialogButton(editor.get(), R.id.b_negative).performClick();
        save(editor.get(), "Three");
        String second = returnResult(editor, launchpad);
        assertEquals(2, LocalDataStore.getInstance().getUserKits().size());
        // The first kit keeps pink; only the new kit has green.
        assertEquals("pink", info(new File(KitFiles.soundsPath, first)).getJSONObject("colors").getString("pad0"));
        assertEquals("green", info(new File(KitFiles.soundsPath, second)).getJSONObject("colors").getString("pad0"));
    }

    @Test
    public void aKitWithAnUnreadableInfoOrALightWithNoFramesStillLeavesTheLoadingOverlay() throws Exception {
        // A user kit that has a record but an empty folder and no info.json.
        Kit kit = new Kit();
        kit.setId("broken");
        kit.setUserKit(true);
        LocalDataStore.getInstance().saveKit(kit);
        new File(KitFiles.soundsPath, "broken").mkdirs();
        KitCreatingActivity editor = Robolectric.buildActivity(KitCreatingActivity.class,
                new Intent().putExtra("id", "broken")).setup().get();
        settle(300);
        // Opening it in the editor still hides the loading overlay.
        assertEquals(View.GONE, editor.loadingLayout.getVisibility());

        kit = new Kit();
        kit.setId("noframes");
        kit.setUserKit(true);
        LocalDataStore.getInstance().saveKit(kit);
        File folder = new File(KitFiles.getInstance().getKitSoundPath(kit));
        folder.mkdirs();
        // An info.json whose only light, on pad0, names a user animation file that holds no frames
        // and no colours.
        Files.writeString(new File(folder, "info.json").toPath(),
                "{\"colors\":{},\"behaviour\":{},\"groups\":{},\"lights\":{\"pad0\":\"noframes\"}}");
        new File(KitFiles.userAnimsPath).mkdirs();
        Files.writeString(new File(KitFiles.getUserAnimJsonPath("noframes")).toPath(), "{\"LED\":{\"anim\":[],\"color\":[]}}");
        editor = Robolectric.buildActivity(KitCreatingActivity.class, new Intent().putExtra("id", "noframes")).setup().get();
        settle(300);
        assertEquals(View.GONE, editor.loadingLayout.getVisibility());
        // The light is still recorded, on editor pad 1, since pad0 maps to it.
        assertTrue(editor.padHasLight[1]);
    }

    /** Browser -> create tab -> pads 1 and 2 from the default kit's first two samples -> saved; Launchpad gets the kit. */
    private String createKit(String name) throws Exception {
        launchpad.findViewById(R.id.id_menu).performClick();
        ActivityController<MainTabActivity> browser = start(MainTabActivity.class, launchpad);
        browser.get().findViewById(R.id.ib_tab_item3).performClick();
        ActivityController<KitCreatingActivity> controller = start(KitCreatingActivity.class, browser.get());
        KitCreatingActivity editor = controller.get();
        editor.findViewById(R.id.id_superkits).performClick();
        settle(300);
        // The import container holds a fragment whose first child lists the kits; tapping row 0
        // opens the default kit's samples.
        Fragment kitImport = editor.getSupportFragmentManager().findFragmentById(R.id.id_impoer_container);
        Fragment superKits = kitImport.getChildFragmentManager().getFragments().get(0);
        RecyclerView kits = superKits.getView().findViewById(R.id.rv_list);
        kits.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(300);
        RecyclerView samples = editor.findViewById(R.id.sample_recycler);
        View first = samples.findViewHolderForAdapterPosition(0).itemView;
        // The first sample row is opened and given Pink, which goes to pad 1. Touching pad card 2
        // then selects that pad before the second sample gets Orange.
        first.findViewById(R.id.touchCollapeExpand).performClick();
        first.findViewById(R.id.Pink).performClick();
        touch(editor.padCards[2]);
        samples.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.Orange).performClick();
        // Save kit starts the saving screen, which save fills in.
        editor.findViewById(R.id.saveKit).performClick();
        save(editor, name);
        // Results go back one step at a time: the saving screen to the editor inside save, the
        // editor to the browser, and the browser to Launchpad, whose result id is the new kit's.
        returnResult(controller, browser.get());
        String id = returnResult(browser, launchpad);
        settle(1000);
        return id;
    }

    /** Launchpad's edit button -> the kit loads into the editor; pad 1 turns green in the pad editor; save asks. */
    private ActivityController<KitCreatingActivity> editCurrentKitWithGreenFirstPad() throws Exception {
        launchpad.findViewById(R.id.id_edit).performClick();
        ActivityController<KitCreatingActivity> controller = start(KitCreatingActivity.class, launchpad);
        KitCreatingActivity editor = controller.get();
        // Loading has ended once the overlay is hidden, and the loaded pads keep pink (1) and
        // orange (2).
        waitUntil(() -> editor.loadingLayout.getVisibility() == View.GONE);
        assertEquals(1, editor.padColorIndex[1]);
        assertEquals(2, editor.padColorIndex[2]);
        // The pad editor's green goes to pad 1.
        editor.findViewById(R.id.padediting_PadColor_Green).performClick();
        editor.findViewById(R.id.saveKit).performClick();
        settle(100);
        return controller;
    }

    /** The saving screen the editor started: name, creator "Me", the third gradient, save; its result goes to the editor. */
    private static void save(KitCreatingActivity editor, String name) throws Exception {
        ActivityController<KitSavingActivity> controller = start(KitSavingActivity.class, editor);
        KitSavingActivity saving = controller.get();
        ((EditText) saving.findViewById(R.id.save_edit_kitname)).setText(name);
        ((EditText) saving.findViewById(R.id.save_edit_createdby)).setText("Me");
        // The third gradient gives the kit its start colour.
        saving.findViewById(R.id.save_selectColor_3).performClick();
        saving.findViewById(R.id.save_SaveIt).performClick();
        // Waits until the saving screen has finished before its result is read.
        waitUntil(saving::isFinishing);
        returnResult(controller, editor);
    }

    /** Builds the activity that caller started, from the intent it started it with. */
    private static <T extends Activity> ActivityController<T> start(Class<T> type, Activity caller) {
        // Asserts that the caller started exactly this class; setup then runs the new activity
        // through create, start and resume.
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup();
    }

    /** As Android does for a finished activity: it goes, and its OK result with the kit id reaches its caller. */
    private static String returnResult(ActivityController<? extends Activity> finished, Activity caller) {
        // Requires a finished activity with RESULT_OK and destroys it before delivering, as
        // Android does. The caller matches the result by the intent the activity was started with,
        // and the id is null when the result has none.
        Activity activity = finished.get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        finished.pause().stop().destroy();
        shadowOf(caller).receiveResult(activity.getIntent(), Activity.RESULT_OK, result);
        return result.getStringExtra("id");
    }

    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Checks at most 100 times, with settle(100) between checks. It returns silently when the
        // rounds run out, so the assertion after it is what fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) settle(100);
    }

    private static View dialogButton(FragmentActivity activity, int id) {
        // The dialog is the fragment tagged dialog, and its buttons are looked up in that
        // fragment's view.
        return ((Fragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getView().findViewById(id);
    }

    private static JSONObject info(File folder) throws Exception {
        // Parses the folder's info.json as one JSON object.
        return new JSONObject(Files.readString(new File(folder, "info.json").toPath()));
    }
}
