package com.syvevia.superlaunchpad.kitselection;

import static org.junit.Assert.assertNotNull;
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

/** The steps the browser tests share: Launchpad started, its menu opened, rows found by their texts. */
final class BrowserSteps {
    static final String AHEAD = "478B5F06-AA4F-4B60-9651-A63633ADF66D";
    static final String NEON = "3F2A9C1E-7B4D-4E8A-9F6B-2C5D8E1A4B70";

    ActivityController<Launchpad> launchpad;
    Intent browserIntent;

    /** The app started afresh on Launchpad with its default kit, and Neon Steps installed next to it. */
    BrowserSteps() throws Exception {
        AppTestSupport.restartApp();
        File neon = new File(KitFiles.kitSoundsPath, NEON);
        neon.mkdirs();
        for (File file : new File("stubs/server/data/kits/" + NEON).listFiles()) {
            if (file.isFile()) Files.copy(file.toPath(), new File(neon, file.getName()).toPath());
        }
        Kit kit = LocalDataStore.getInstance().getKitById(NEON);
        kit.applyDownloaded(true);
        kit.setLocal(true);
        LocalDataStore.getInstance().saveKit(kit);
        launchpad = Robolectric.buildActivity(Launchpad.class).setup();
        AppTestSupport.settle(1500);
        while (shadowOf(launchpad.get()).getNextStartedActivity() != null) {
            // the first-run walk screen and terms
        }
    }

    /** Taps Launchpad's menu until the browser opens (every 3rd open shows the walk screen first). */
    MainTabActivity openBrowser() throws Exception {
        Intent next;
        do {
            launchpad.get().findViewById(R.id.id_menu).performClick();
            next = shadowOf(launchpad.get()).getNextStartedActivity();
        } while (next.getComponent().getClassName().equals(WalkScreenActivity.class.getName()));
        browserIntent = next;
        launchpad.pause().stop();
        MainTabActivity browser = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        AppTestSupport.settle(300);
        return browser;
    }

    /** The browser's result goes back to Launchpad, which comes to the front again. */
    void backToLaunchpad(Activity browser) throws Exception {
        launchpad.restart();
        shadowOf(launchpad.get()).receiveResult(browserIntent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        launchpad.resume();
        AppTestSupport.settle(1500);
    }

    /** Taps the list row (or the view itself) that shows the text. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!(view.getParent() instanceof RecyclerView) && view.getParent() instanceof View && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A click, then the main looper runs (the bindings' debounce lets the next click through). */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The page a ViewPager shows now. */
    static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    /** Taps a tab; the pager's smooth scroll is run frame by frame, as drawing would (Robolectric does not draw). */
    static void selectTab(TabLayout tabs, ViewPager pager, int index) throws Exception {
        tabs.getTabAt(index).select();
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
        ListView menu = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (title.equals(menu.getAdapter().getItem(i).toString())) {
                menu.performItemClick(null, i, menu.getAdapter().getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no option " + title);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The kit names a list of kit rows shows, top to bottom. */
    static List<String> kitNames(View list) {
        List<String> names = new ArrayList<>();
        collect(list, names);
        return names;
    }

    private static void collect(View view, List<String> names) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == R.id.tv_kitname) names.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), names);
        }
    }
}
