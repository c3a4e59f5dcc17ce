/*
 * Tests the browser's profile tab, where a ViewPager holds three kit lists switched by a
 * TabLayout, and the options popup on each kit row. openLists opens the browser through
 * BrowserSteps, taps the profile tab button and keeps the browser, pager and tabs in fields. Lists
 * are read through shownPage, so every tab change goes through selectTab, which finishes the
 * pager's scroll before a page is read.
 */
package com.syvevia.superlaunchpad.kitselection;

import static com.syvevia.superlaunchpad.kitselection.BrowserSteps.AHEAD;
import static com.syvevia.superlaunchpad.kitselection.BrowserSteps.NEON;
import static com.syvevia.superlaunchpad.kitselection.BrowserSteps.chooseOption;
import static com.syvevia.superlaunchpad.kitselection.BrowserSteps.click;
import static com.syvevia.superlaunchpad.kitselection.BrowserSteps.kitNames;
import static com.syvevia.superlaunchpad.kitselection.BrowserSteps.selectTab;
import static com.syvevia.superlaunchpad.kitselection.BrowserSteps.shownPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvevia.superlaunchpad.AppTestSupport;
import com.syvevia.superlaunchpad.database.LocalDataStore;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.KitCreatingActivity;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.kitselection.activity.MainTabActivity;
import com.syvevia.superlaunchpad.launchpad.Launchpad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** The profile tab's kit lists and the kit options. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class KitListsTest {

    /**
     * Set by openLists, which each test calls first; null before that.
     */
    private MainTabActivity browser;
    private ViewPager lists;
    private TabLayout tabs;

    private MainTabActivity openLists(BrowserSteps steps) throws Exception {
        browser = steps.openBrowser();
        click(browser.findViewById(R.id.ib_tab_item4));
        // settle gives the tab time to bind its lists before the pager and tabs are looked up.
        AppTestSupport.settle(300);
        lists = browser.findViewById(R.id.vp_profile);
        tabs = browser.findViewById(R.id.tab_kitstab);
        return browser;
    }

    @Test
    public void eachListShowsItsKitsAndFavouriteUpdatesThem() throws Exception {
        openLists(new BrowserSteps());
        // The first list holds both kits, the second only Ahead and the third none, where the
        // empty poster shows instead of rows.
        assertEquals(List.of("Neon Steps", "Ahead"), kitNames(shownPage(lists)));
        selectTab(tabs, lists, 1);
        assertEquals(List.of("Ahead"), kitNames(shownPage(lists)));
        selectTab(tabs, lists, 2);
        assertEquals(List.of(), kitNames(shownPage(lists)));
        assertEquals(View.VISIBLE, shownPage(lists).findViewById(R.id.ll_no_kit_poster).getVisibility());

        selectTab(tabs, lists, 0);
        // The second list follows the favourites: Favorite on Neon Steps adds it there, and
        // Unfavorite on Ahead removes Ahead at once, without changing tabs.
        chooseOption(shownPage(lists), "Neon Steps", "Favorite");
        selectTab(tabs, lists, 1);
        assertEquals(List.of("Neon Steps", "Ahead"), kitNames(shownPage(lists)));
        chooseOption(shownPage(lists), "Ahead", "Unfavorite");
        assertEquals(List.of("Neon Steps"), kitNames(shownPage(lists)));
    }

    @Test
    public void editAndHowToPlayOpenTheirScreens() throws Exception {
        openLists(new BrowserSteps());
        chooseOption(shownPage(lists), "Ahead", "How to play");
        // How to play starts a view intent whose data is the kit's video address, read back from
        // the recorded start.
        assertEquals("https://youtu.be/FQq4hDxEYg0", shadowOf(browser).getNextStartedActivity().getDataString());

        // Edit starts the kit editor with the kit id in the extra id; building the editor from
        // that intent checks that it opens without finishing at once.
        chooseOption(shownPage(lists), "Neon Steps", "Edit");
        Intent edit = shadowOf(browser).getNextStartedActivity();
        assertEquals(NEON, edit.getStringExtra("id"));
        KitCreatingActivity editor = Robolectric.buildActivity(KitCreatingActivity.class, edit).setup().get();
        assertFalse(editor.isFinishing());
    }

    @Test
    public void deleteAsksThenRemovesTheKitsFilesAndRecordAndLaunchpadMovesOn() throws Exception {
        BrowserSteps steps = new BrowserSteps();
        openLists(steps);
        chooseOption(shownPage(lists), "Ahead", "Delete");
        // The negative button must leave the kit's folder in place; the second Delete answers with
        // the positive button.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(new File(KitFiles.soundsPath, AHEAD).exists());

        chooseOption(shownPage(lists), "Ahead", "Delete");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(300);
        assertFalse(new File(KitFiles.soundsPath, AHEAD).exists());
        // Deleting removes the sound folder but keeps the record, with deleted set, and the kit
        // leaves both lists.
        assertTrue(LocalDataStore.getInstance().getKitById(AHEAD).deleted);
        assertEquals(List.of("Neon Steps"), kitNames(shownPage(lists)));
        selectTab(tabs, lists, 1);
        assertEquals(List.of(), kitNames(shownPage(lists)));

        // Back closes the browser; Launchpad, which had Ahead loaded, must move on to Neon Steps,
        // the kit that is left.
        browser.onBackPressed();
        steps.backToLaunchpad(browser);
        assertEquals(NEON, Launchpad.currentKitId);
        assertEquals("Neon Steps", ((TextView) steps.launchpad.get().findViewById(R.id.lp_kitname)).getText().toString());
    }
}
