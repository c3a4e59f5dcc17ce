/*
 * Checks the banner area of the kit browser (MainTabActivity) opened from Launchpad. With no
 * purchase owned, the banner is visible, and although no ad arrives the tab and page buttons still
 * work. With a weekly subscription owned, the banner is gone. Each test starts the test server and
 * restarts the app through AppTestSupport, and the purchases added to Iap are cleared after every
 * test.
 */
package com.syvevia.superlaunchpad.ads;

import static com.syvevia.superlaunchpad.AppTestSupport.restartApp;
import static com.syvevia.superlaunchpad.AppTestSupport.server;
import static com.syvevia.superlaunchpad.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.huawei.hms.iap.Iap;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitselection.activity.MainTabActivity;
import com.syvevia.superlaunchpad.launchpad.Launchpad;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Banners show only while ads are on; the ad stand-in never fills and the screens carry on. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void ownNothing() {
        // Owned purchases are held statically on Iap, so without this clearing a subscription
        // added in one test would hide the banners in the tests that follow.
        Iap.clearOwnedPurchases();
    }

    @Test
    public void bannersThatGetNoFillLeaveTheScreensWorking() throws Exception {
        server();
        restartApp();
        Launchpad launchpad = Robolectric.buildActivity(Launchpad.class).setup().get();
        settle(1500); // Launchpad's banner and interstitial come back without an ad
        MainTabActivity browser = openBrowser(launchpad);
        settle(500);
        assertEquals(View.VISIBLE, browser.findViewById(R.id.ll_maintab_adview).getVisibility());

        browser.findViewById(R.id.ib_tab_item2).performClick();
        settle(100);
        // Tapping the second tab button moves the pager to index 1, which is zero-based.
        assertEquals(1, ((ViewPager) browser.findViewById(R.id.viewPager_menuContainer)).getCurrentItem());
        launchpad.findViewById(R.id.ib_page1).performClick();
        settle(100);
        // Launchpad.currentPage is static; ib_page1 setting it to 1 shows that Launchpad still
        // answers taps after the browser has opened.
        assertEquals(1, Launchpad.currentPage);
    }

    @Test
    public void aSubscriberSeesNoBanner() throws Exception {
        // The purchase is added before the restart and settled before Launchpad is built, so
        // whatever the app checks while it starts already sees the subscription as owned.
        Iap.addOwnedPurchase("id_superpadslights_subs_week_init");
        server();
        restartApp();
        settle(300);
        Launchpad launchpad = Robolectric.buildActivity(Launchpad.class).setup().get();
        settle(1500);
        assertEquals(View.GONE, openBrowser(launchpad).findViewById(R.id.ll_maintab_adview).getVisibility());
    }

    private static MainTabActivity openBrowser(Launchpad launchpad) throws Exception {
        // Earlier started intents are cleared so that the next one read is the browser intent
        // started by this click.
        shadowOf(launchpad).clearNextStartedActivities();
        launchpad.findViewById(R.id.id_menu).performClick(); // the first menu open goes to the browser
        settle(50);
        return Robolectric.buildActivity(MainTabActivity.class, shadowOf(launchpad).getNextStartedActivity()).setup().get();
    }
}
