/*
 * Drives the app under Robolectric the way a user would, for the browser tests in this package. An
 * instance holds the Launchpad controller and the intent that opened the browser, so openBrowser
 * must run before backToLaunchpad, which hands that intent back with the browser's result. The
 * static helpers walk the view tree: views collects visible matches depth-first, and find and
 * kitNames build on it. tap, chooseOption and selectTab click and then run the main looper, so the
 * effects land before the next assertion.
 */
package com.syvevia.superlaunchpad.kitselection;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvevia.superlaunchpad.AppTestSupport;
import com.syvevia.superlaunchpad.database.LocalDataStore;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.kitselection.activity.MainTabActivity;
import com.syvevia.superlaunchpad.launchpad.Launchpad;
import com.syvevia.superlaunchpad.launchpad.WalkScreenActivity;
import com.syvevia.superlaunchpad.model.Kit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/** The steps the browser tests share: Launchpad started, its menu opened, rows found by their texts. */
final class BrowserSteps {
    /**
     * Kit ids shared by the tests in this package; they are the folder names under KitFiles' paths
     * and the values compared with Launchpad.currentKitId.
     */
    static final String AHEAD = "478B5F06-AA4F-4B60-9651-A63633ADF66D";
    static final String NEON = "3F2A9C1E-7B4D-4E8A-9F6B-2C5D8E1A4B70";

    /**
     * Kept across the browser round trip: openBrowser stops it and backToLaunchpad restarts it, so
     * the same Launchpad instance receives the result.
     */
    ActivityController<Launchpad> launchpad;
    /**
     * Set by openBrowser and passed by backToLaunchpad as the request intent of the result, so it
     * is null until the browser has been opened.
     */
    Intent browserIntent;

    /** The app started afresh on Launchpad with its default kit, and Neon Steps installed next to it. */
    BrowserSteps() throws Exception {
        // Restarting first gives a fresh app state, so the copied files and the saved kit below
        // are the only changes on top of it.
        AppTestSupport.restartApp();
        // The kit's files are copied from the stub server's data folder into a folder named by its
        // id; Files.copy throws if a target file already exists.
        File neon = new File(KitFiles.kitSoundsPath, NEON);
        neon.mkdirs();
        for (File file : new File("stubs/server/data/kits/" + NEON).listFiles()) {
            if (file.isFile()) Files.copy(file.toPath(), new File(neon, file.getName()).toPath());
        }
        // The record is looked up by id, so it must already be in the store; it is saved back
        // flagged downloaded and local to match the files just copied.
        Kit kit = LocalDataStore.getInstance().getKitById(NEON);
        kit.setDownloaded(true);
        kit.setLocal(true);
        LocalDataStore.getInstance().saveKit(kit);
        // setup() runs the activity through create, start and resume; settle then lets its startup
        // work finish before the started activities are read.
        launchpad = Robolectric.buildActivity(Launchpad.class).setup();
        AppTestSupport.settle(1500);
        // Each call pops one recorded start, so the loop drains every activity Launchpad started
        // during startup and leaves the record empty for openBrowser.
        while (shadowOf(launchpad.get()).getNextStartedActivity() != null) {
            // the first-run walk screen and terms
        }
    }

    /** Taps Launchpad's menu until the browser opens (every 3rd open shows the walk screen first). */
    MainTabActivity openBrowser() throws Exception {
        // Each tap records one started activity; the loop taps again while that activity is the
        // walk screen and stops on the first intent that is not.
        Intent next;
        do {
            launchpad.get().findViewById(R.id.id_menu).performClick();
            next = shadowOf(launchpad.get()).getNextStartedActivity();
        } while (next.getComponent().getClassName().equals(WalkScreenActivity.class.getName()));
        browserIntent = next;
        // Launchpad is paused and stopped as it would be behind the browser, which the restart in
        // backToLaunchpad undoes.
        launchpad.pause().stop();
        MainTabActivity browser = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        AppTestSupport.settle(300);
        return browser;
    }

    /** The browser's result goes back to Launchpad, which comes to the front again. */
    void backToLaunchpad(Activity browser) throws Exception {
        // Restart, then the result, then resume follows the platform order, where the result
        // arrives before onResume; settle gives Launchpad time to load the kit the result chose.
        launchpad.restart();
        shadowOf(launchpad.get()).receiveResult(browserIntent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        launchpad.resume();
        AppTestSupport.settle(1500);
    }

    /** Taps the list row (or the view itself) that shows the text. */
    static void tap(View root, String text) {
        // From the matched text view the walk climbs until it reaches a list row, a direct child
        // of a RecyclerView, or a view with its own click listener, whichever comes first.
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView) && !view.hasOnClickListeners()) view = (View) view.getParent();
        click(view);
    }

    /**
     * Returns the first visible TextView whose text equals the given text, in depth-first order,
     * and fails the test naming the text when there is none; contentEquals also compares styled
     * text.
     */
    static View find(View root, String text) {
        List<View> found = views(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        assertFalse("no view shows " + text, found.isEmpty());
        return found.get(0);
    }

    /** The shown views under the root that match, in drawing order. */
    static List<View> views(View view, Predicate<View> matches) {
        List<View> found = new ArrayList<>();
        // A hidden or gone view ends the walk for its whole subtree, so views under an invisible
        // parent are never returned.
        if (view.getVisibility() != View.VISIBLE) return found;
        if (matches.test(view)) found.add(view);
        // A parent comes before its children, and children come in index order, which kitNames
        // relies on to read rows top to bottom.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) view).getChildAt(i), matches));
        }
        return found;
    }

    /** A click, then the main looper runs (the bindings' debounce lets the next click through). */
    static void click(View view) {
        view.performClick();
        // Runs the tasks already due on the main looper, such as work the click posted.
        ShadowLooper.idleMainLooper();
    }

    /** The page a ViewPager shows now. */
    static View shownPage(ViewPager pager) {
        // The shown page is the child whose left edge equals the pager's scroll offset: with page
        // width w, page 2 has left 2w and counts only once scrollX is exactly 2w, which is why
        // selectTab finishes the scroll.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    /** Taps a tab; the pager's smooth scroll is run frame by frame, as drawing would (Robolectric does not draw). */
    static void selectTab(TabLayout tabs, ViewPager pager, int index) throws Exception {
        tabs.getTabAt(index).select();
        // 100 frames of 16 ms give 1.6 seconds of clock time, and each computeScroll moves the
        // pager to where its scroller is at the current clock, so the scroll ends on the page.
        for (int frame = 0; frame < 100; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            pager.computeScroll();
        }
        AppTestSupport.settle(500);
    }

    /** Opens the options of the kit row that shows the name and chooses the entry with the title. */
    static void chooseOption(View list, String kitName, String title) {
        View row = find(list, kitName);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        click(row.findViewById(R.id.kit_options));
        // The options open in a popup window; the first ListView in its content holds the entries,
        // which are compared by the text of each adapter item.
        ListView menu = (ListView) views(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), v -> v instanceof ListView).get(0);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // The first entry whose title matches is clicked; no row view is passed, only the
            // position and the id.
            if (title.equals(menu.getAdapter().getItem(i).toString())) {
                menu.performItemClick(null, i, menu.getAdapter().getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no option " + title);
    }

    /** The kit names a list of kit rows shows, top to bottom. */
    static List<String> kitNames(View list) {
        List<String> names = new ArrayList<>();
        // Only visible tv_kitname views count, read in tree order.
        for (View name : views(list, v -> v.getId() == R.id.tv_kitname)) names.add(((TextView) name).getText().toString());
        return names;
    }
}
