package com.syvevia.superlaunchpad.kitselection;

import static com.syvevia.superlaunchpad.kitselection.BrowserSteps.kitNames;
import static com.syvevia.superlaunchpad.kitselection.BrowserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitselection.activity.MainTabActivity;
import com.syvevia.superlaunchpad.launchpad.Launchpad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** J10: the kit browser from Launchpad's menu: the feed, a category's kits, picking a kit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class KitBrowserTest {

    @Test
    public void feedShowsTheSeededCategoriesAndSeeAllListsAKategorysKits() throws Exception {
        BrowserSteps steps = new BrowserSteps();
        MainTabActivity browser = steps.openBrowser();

        assertNotNull(BrowserSteps.find(browser.findViewById(R.id.rv_kitfeed), "Latest"));
        assertNotNull(BrowserSteps.find(browser.findViewById(R.id.rv_kitfeed), "Electronic"));
        assertEquals(List.of("Night Drive", "Neon Steps", "Ahead"), kitNames(browser.findViewById(R.id.rv_kitfeed)));

        tap(browser.findViewById(R.id.rv_kitfeed), "See all");
        com.syvevia.superlaunchpad.AppTestSupport.settle(300);
        assertEquals("Latest", ((TextView) browser.findViewById(R.id.fl_maincontainer).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(List.of("Night Drive", "Neon Steps", "Ahead"), kitNames(browser.findViewById(R.id.rv_categorykits)));
    }

    @Test
    public void pickingAKitOnDiskLoadsItOnLaunchpad() throws Exception {
        BrowserSteps steps = new BrowserSteps();
        MainTabActivity browser = steps.openBrowser();

        tap(browser.findViewById(R.id.rv_kitfeed), "Neon Steps");
        assertTrue(browser.isFinishing());
        steps.backToLaunchpad(browser);

        assertEquals(BrowserSteps.NEON, Launchpad.currentKitId);
        assertEquals("Neon Steps", ((TextView) steps.launchpad.get().findViewById(R.id.lp_kitname)).getText().toString());
    }
}
