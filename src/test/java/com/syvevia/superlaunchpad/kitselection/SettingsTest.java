/*
 * Tests the browser's settings tab: the colour-tag switch, whose effect shows on Launchpad's pads
 * after the round trip, the buttons that start other screens, and the tab as seen by a user who
 * owns a subscription. padsWithTag counts Launchpad's pads whose fifth child is visible, before
 * and after the switch is flipped. Owned purchases are added through Iap before a test opens the
 * browser and cleared after each test.
 */
package com.syvevia.superlaunchpad.kitselection;

import static com.syvevia.superlaunchpad.kitselection.BrowserSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.huawei.hms.iap.Iap;
import com.syvevia.superlaunchpad.AppTestSupport;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.inapppurchase.SubscriptionActivity;
import com.syvevia.superlaunchpad.kitselection.activity.MainTabActivity;
import com.syvevia.superlaunchpad.views.PadView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The browser's settings tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class SettingsTest {

    @After
    public void tearDown() {
        // Owned purchases are set through static calls on Iap, so they are cleared after each test
        // to keep the premium state out of the next one.
        Iap.clearOwnedPurchases();
    }

    /** Pads of the shown page whose colour tag (the pad's 5th layer) is visible. */
    private static int padsWithTag(BrowserSteps steps) {
        // The decor view is walked with BrowserSteps.views, so only visible pads count; a pad with
        // four or fewer children has no tag and is skipped.
        return BrowserSteps.views(steps.launchpad.get().getWindow().getDecorView(),
                v -> v instanceof PadView && ((PadView) v).getChildCount() > 4 && ((PadView) v).getChildAt(4).getVisibility() == View.VISIBLE).size();
    }

    private static Intent clickAndFollow(Activity browser, int button) {
        // Pops and returns the intent the click started, or null if it started none.
        click(browser.findViewById(button));
        return shadowOf(browser).getNextStartedActivity();
    }

    @Test
    public void colourTagSwitchChangesThePadsAndTheButtonsOpenTheirScreens() throws Exception {
        BrowserSteps steps = new BrowserSteps();
        // The tag must show before the switch, so the count of zero at the end shows a change, not
        // the starting state.
        assertTrue(padsWithTag(steps) > 0);
        MainTabActivity browser = steps.openBrowser();
        click(browser.findViewById(R.id.ib_tab_item5));
        AppTestSupport.settle(300);

        // The switch's effect is read only on Launchpad, after the browser quits at the end of the
        // test.
        click(browser.findViewById(R.id.switch_showclrtags));
        assertEquals(SubscriptionActivity.class.getName(), clickAndFollow(browser, R.id.button_superpadslightpro).getComponent().getClassName());
        // Each clickAndFollow pops one intent, so every check reads the start of the button just
        // tapped, by target class, data or action.
        assertEquals("market://details?id=" + browser.getPackageName(), clickAndFollow(browser, R.id.button_ratethisapp).getDataString());
        assertEquals(Intent.ACTION_SEND, clickAndFollow(browser, R.id.button_shareapp).getAction());
        assertEquals("https://www.instagram.com/demobeatsmaker/", clickAndFollow(browser, R.id.button_instagram).getDataString());
        assertEquals("http://web.soundlab.example/terms.html", clickAndFollow(browser, R.id.rl_button_terms).getDataString());
        // The cancel help panel opens and closes in place, with no started activity.
        click(browser.findViewById(R.id.rl_how_to_cancel_autorenew));
        assertEquals(View.VISIBLE, browser.findViewById(R.id.ll_desc_cancel_autorenew).getVisibility());
        click(browser.findViewById(R.id.ic_exit_cancel_autorenew));
        assertEquals(View.GONE, browser.findViewById(R.id.ll_desc_cancel_autorenew).getVisibility());

        // Quitting finishes the browser; backToLaunchpad delivers its result and Launchpad redraws
        // its pads, now with no tag visible.
        click(browser.findViewById(R.id.ib_config_quit));
        assertTrue(browser.isFinishing());
        steps.backToLaunchpad(browser);
        assertEquals(0, padsWithTag(steps));
    }

    @Test
    public void aPremiumUserManagesTheSubscriptionInsteadOfGoingPro() throws Exception {
        // The purchase is owned before the browser opens, so the tab is built for a subscriber:
        // the go-pro button is gone and manage starts a view intent at the subscriptions address.
        Iap.addOwnedPurchase("id_superpadslights_subs_month_init");
        MainTabActivity browser = new BrowserSteps().openBrowser();
        click(browser.findViewById(R.id.ib_tab_item5));
        AppTestSupport.settle(300);

        assertEquals(View.GONE, browser.findViewById(R.id.button_superpadslightpro).getVisibility());
        assertTrue(clickAndFollow(browser, R.id.button_manage_subs).getDataString().startsWith("pay://com.huawei.hwid.external/subscriptions"));
    }
}
