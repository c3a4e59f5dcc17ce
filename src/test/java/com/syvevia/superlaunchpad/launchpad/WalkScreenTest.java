/*
 * Checks when the launchpad starts WalkScreenActivity in place of the kit browser,
 * MainTabActivity. That happens at a first start and on the menu opens the class comment names,
 * for a user without a subscription, and never for a user who owns one. It also drives the walk
 * screen itself: the free-trial button asks billing for the monthly product and leaves the screen
 * open, and the limited-version button closes it.
 */
package com.syvevia.superlaunchpad.launchpad;

import static com.syvevia.superlaunchpad.AppTestSupport.askedProduct;
import static com.syvevia.superlaunchpad.AppTestSupport.restartApp;
import static com.syvevia.superlaunchpad.AppTestSupport.server;
import static com.syvevia.superlaunchpad.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.huawei.hms.iap.Iap;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.inapppurchase.BillingManager;
import com.syvevia.superlaunchpad.kitselection.activity.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The walk screen on a non-premium user's first start and on every third menu open (the count starts at 1: opens 2, 5, 8). */
@RunWith(RobolectricTestRunner.class)
public class WalkScreenTest {

    /**
     * Clears the purchase that premiumUserNeverSeesIt adds, so no later test starts as a premium
     * user.
     */
    @After
    public void ownNothing() {
        Iap.clearOwnedPurchases();
    }

    @Test
    public void showsOnFirstStartAndOnMenuOpensTwoAndFive() throws Exception {
        server();
        restartApp();
        Launchpad launchpad = Robolectric.buildActivity(Launchpad.class).setup().get();
        settle(1500);
        // started() drains every intent started so far, so the first-start screens are gone before
        // the menu clicks are counted.
        assertTrue(started(launchpad).contains(WalkScreenActivity.class.getName()));

        List<String> opened = new ArrayList<>();
        Intent walkIntent = null;
        for (int i = 0; i < 6; i++) {
            launchpad.findViewById(R.id.id_menu).performClick();
            settle(50); // ButterKnife takes clicks again once the looper has run
            // Each click starts one activity, read off in order. i from 0 to 5 is menu open 1 to
            // 6, so i = 1 and i = 4 give the walk screen.
            Intent next = shadowOf(launchpad).getNextStartedActivity();
            opened.add(next.getComponent().getClassName());
            if (i == 4) walkIntent = next;
        }
        String walk = WalkScreenActivity.class.getName();
        String menu = MainTabActivity.class.getName();
        assertEquals(List.of(menu, walk, menu, menu, walk, menu), opened);

        WalkScreenActivity screen = Robolectric.buildActivity(WalkScreenActivity.class, walkIntent).setup().get();
        settle(300);
        screen.findViewById(R.id.rl_btn_start_free_trail).performClick();
        settle(200);
        assertEquals("id_superpadslights_subs_month_init", askedProduct());
        // The product was only asked for and no purchase completed, so the screen stays open and
        // the user is not premium.
        assertFalse(screen.isFinishing());
        assertFalse(BillingManager.getInstance().isPremium());
        screen.findViewById(R.id.rl_btn_limited_version).performClick();
        settle(50);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void premiumUserNeverSeesIt() throws Exception {
        Iap.addOwnedPurchase("id_superpadslights_subs_year_init");
        server();
        restartApp();
        // Lets the restarted app's posted work run before Launchpad is built.
        settle(300);
        Launchpad launchpad = Robolectric.buildActivity(Launchpad.class).setup().get();
        settle(1500);
        // Three opens include open 2, which would show the walk screen to a user who is not
        // premium.
        for (int i = 0; i < 3; i++) {
            launchpad.findViewById(R.id.id_menu).performClick();
            settle(50);
        }
        assertFalse(started(launchpad).contains(WalkScreenActivity.class.getName()));
    }

    private static List<String> started(Launchpad launchpad) {
        List<String> names = new ArrayList<>();
        // Drains every started intent. An intent without a component is listed by its action
        // instead.
        for (Intent i = shadowOf(launchpad).getNextStartedActivity(); i != null; i = shadowOf(launchpad).getNextStartedActivity()) {
            names.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }
        return names;
    }
}
