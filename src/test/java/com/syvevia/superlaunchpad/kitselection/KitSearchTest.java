/*
 * Tests the browser's search against local kits and kits shared on the stub server. share posts a
 * form straight to the server's user-kit endpoint, so the shared kits exist before the app starts.
 * The test then opens search, types and reads each tab's shown page, which selectTab settles
 * first. Typing and clearing are each followed by settle so the filter has run before names are
 * read.
 */
package com.syvevia.superlaunchpad.kitselection;

import static com.syvevia.superlaunchpad.kitselection.BrowserSteps.click;
import static com.syvevia.superlaunchpad.kitselection.BrowserSteps.kitNames;
import static com.syvevia.superlaunchpad.kitselection.BrowserSteps.selectTab;
import static com.syvevia.superlaunchpad.kitselection.BrowserSteps.shownPage;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvevia.superlaunchpad.AppTestSupport;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitselection.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The browser's search: each tab filters as you type, clear shows all. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class KitSearchTest {

    private static void share(String id, String name) throws Exception {
        // The form body is written already encoded; %23 is the encoded form of '#' in the two
        // colours.
        HttpURLConnection post = (HttpURLConnection) new URL(AppTestSupport.server().getBaseUrl() + "api/userkits").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("id=" + id + "&name=" + name + "&startColor=%23000000&endColor=%23ffffff").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code makes the request complete before the test goes on; the code
        // itself is not checked.
        post.getResponseCode();
    }

    @Test
    public void eachTabFiltersAsYouTypeAndClearShowsAll() throws Exception {
        // The server is started before the shares, which need its base URL.
        AppTestSupport.server();
        share("shared-1", "Neon Party");
        share("shared-2", "Bass Jam");
        BrowserSteps steps = new BrowserSteps();
        MainTabActivity browser = steps.openBrowser();
        click(browser.findViewById(R.id.edittext_searchkit));
        AppTestSupport.settle(500);
        EditText text = browser.findViewById(R.id.et_searchkit);
        ViewPager tabs = browser.findViewById(R.id.viewPager);
        TabLayout tabLayout = browser.findViewById(R.id.tabs);

        text.setText("neon");
        AppTestSupport.settle(300);
        // The lowercase query matches names whatever their case: neon finds Neon Steps on the
        // first tab and the shared Neon Party on the second.
        assertEquals(List.of("Neon Steps"), kitNames(shownPage(tabs)));
        selectTab(tabLayout, tabs, 1);
        assertEquals(List.of("Neon Party"), kitNames(shownPage(tabs)));
        selectTab(tabLayout, tabs, 2);
        assertEquals(List.of("Neon Steps"), kitNames(shownPage(tabs)));
        text.setText("ahe");
        AppTestSupport.settle(300);
        // A new query applies to the tab already shown, here the third.
        assertEquals(List.of("Ahead"), kitNames(shownPage(tabs)));

        click(browser.findViewById(R.id.ib_cleartext));
        AppTestSupport.settle(300);
        // Clear empties the filter on the shown tab; after it the first tab lists all three local
        // kits, in the reverse of the feed's order.
        assertEquals(List.of("Neon Steps", "Ahead"), kitNames(shownPage(tabs)));
        selectTab(tabLayout, tabs, 0);
        assertEquals(List.of("Ahead", "Neon Steps", "Night Drive"), kitNames(shownPage(tabs)));
    }
}
