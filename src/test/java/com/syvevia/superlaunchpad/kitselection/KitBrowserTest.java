/*
 * Checks the kit browser opened from Launchpad's menu, with BrowserSteps handling the app start,
 * the browser round trip and view lookup. One test reads the feed's headings and kits and follows
 * a category to its own list. The other picks a kit already on disk and checks that Launchpad
 * shows it once the result comes back.
 */
package com.syvevia.superlaunchpad.kitselection;

import static com.syvevia.superlaunchpad.kitselection.BrowserSteps.find;
import static com.syvevia.superlaunchpad.kitselection.BrowserSteps.kitNames;
import static com.syvevia.superlaunchpad.kitselection.BrowserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.syvevia.superlaunchpad.AppTestSupport;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitselection.activity.MainTabActivity;
import com.syvevia.superlaunchpad.launchpad.Launchpad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The kit browser from Launchpad's menu: the feed, a category's kits, picking a kit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class KitBrowserTest {

    @Test
    public void feedShowsTheSeededCategoriesAndACategoryListsItsKits() throws Exception {
        MainTabActivity browser = new BrowserSteps().openBrowser();
        View feed = browser.findViewById(R.id.rv_kitfeed);
        // find fails the test by itself when a text is missing, so these calls are the assertions
        // for the feed's headings.
        find(feed, "Latest");
        find(feed, "Genre");
        find(feed, "Electronic");
        find(feed, "Chill");
        assertEquals(List.of("Night Drive", "Neon Steps", "Ahead"), kitNames(feed));

        // tap takes the first See all in tree order, the one under Latest, so the category page
        // opened in the main container must show that title and the same three kits.
        tap(feed, "See all");
        AppTestSupport.settle(300);
        assertEquals("Latest", ((TextView) browser.findViewById(R.id.fl_maincontainer).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(List.of("Night Drive", "Neon Steps", "Ahead"), kitNames(browser.findViewById(R.id.rv_categorykits)));
    }

    @Test
    public void pickingAKitOnDiskLoadsItOnLaunchpad() throws Exception {
        BrowserSteps steps = new BrowserSteps();
        MainTabActivity browser = steps.openBrowser();

        tap(browser.findViewById(R.id.rv_kitfeed), "Neon Steps");
        // Picking a kit finishes the browser with a result; once backToLaunchpad delivers it, both
        // the static currentKitId and the shown name must be Neon Steps.
        assertTrue(browser.isFinishing());
        steps.backToLaunchpad(browser);

        assertEquals(BrowserSteps.NEON, Launchpad.currentKitId);
        assertEquals("Neon Steps", ((TextView) steps.launchpad.get().findViewById(R.id.lp_kitname)).getText().toString());
    }
}
