/*
 * Checks rules behind the kit browser, using data stored before the browser opens. Featured feed
 * rows act on their highlight, a category of unknown type does not stop the feed from building,
 * kits flagged as deleted stay out of the search list, and a song row binds its title and artist.
 * Most cases seed LocalDataStore, open MainTabActivity through BrowserSteps and press rows. The
 * song row is built and bound directly from its adapter, with no activity.
 */
package com.syvevia.superlaunchpad.kitselection;

import static com.syvevia.superlaunchpad.kitselection.BrowserSteps.NEON;
import static com.syvevia.superlaunchpad.kitselection.BrowserSteps.click;
import static com.syvevia.superlaunchpad.kitselection.BrowserSteps.kitNames;
import static com.syvevia.superlaunchpad.kitselection.BrowserSteps.shownPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.syvevia.superlaunchpad.AppTestSupport;
import com.syvevia.superlaunchpad.adapters.UserSongsAdapter;
import com.syvevia.superlaunchpad.database.LocalDataStore;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.fragments.loadusermusic.UserAudioTrack;
import com.syvevia.superlaunchpad.kitselection.activity.MainTabActivity;
import com.syvevia.superlaunchpad.model.Category;
import com.syvevia.superlaunchpad.model.Kit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The rules under the browser's screens: feed rows by type, featured cards, deleted kits in the search, song rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class BrowserRulesTest {

    private static Category category(String json) {
        // Gson reads the lenient, single-quoted JSON into a Category.
        return new Gson().fromJson(json, Category.class);
    }

    @Test
    public void featuredRowsActOnTheirHighlightsAndAnUnknownRowTypeLeavesTheFeedStanding() throws Exception {
        BrowserSteps steps = new BrowserSteps();
        // Two featured cards, type 101 with a highlighted kit and type 103 with a web address,
        // plus a category of type 7.
        LocalDataStore.getInstance().saveCategories(List.of(
                category("{id:'card-neon',name:'Neon',type:101,order:5,showInFeed:true,highlightKitId:'" + NEON + "'}"),
                category("{id:'card-web',name:'Web',type:103,order:6,showInFeed:true,highlightUrl:'https://soundlab.example/news'}"),
                category("{id:'new-kind',name:'Later',type:7,order:7,showInFeed:true}")));
        MainTabActivity browser = steps.openBrowser();
        RecyclerView feed = browser.findViewById(R.id.rv_kitfeed);
        // The feed still builds, to 6 rows, with the type-7 category saved.
        assertEquals(6, feed.getAdapter().getItemCount());

        // The click lands on the thumbnail's parent; the web card at position 4 starts an activity
        // whose data is its highlight address.
        click((android.view.View) feed.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iv_category100thumb).getParent());
        assertEquals("https://soundlab.example/news", shadowOf(browser).getNextStartedActivity().getDataString());
        // The kit card at position 3 finishes the browser and returns its highlighted kit's id as
        // the result.
        click((android.view.View) feed.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_category100thumb).getParent());
        assertTrue(browser.isFinishing());
        assertEquals(NEON, shadowOf(browser).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void deletedKitsStayOutOfTheSearch() throws Exception {
        BrowserSteps steps = new BrowserSteps();
        Kit night = LocalDataStore.getInstance().getKitById("A7D4E2B9-5C1F-4A3E-8D6B-9E0F1C2A3B58");
        // Flags a stored kit as deleted and saves it back before the browser opens.
        night.setDeleted(true);
        LocalDataStore.getInstance().saveKit(night);
        MainTabActivity browser = steps.openBrowser();
        click(browser.findViewById(R.id.edittext_searchkit));
        AppTestSupport.settle(300);
        ViewPager tabs = browser.findViewById(R.id.viewPager);

        // The deleted kit is missing from the unfiltered list, and typing stub narrows the list to
        // one name.
        assertEquals(List.of("Ahead", "Neon Steps"), kitNames(shownPage(tabs)));
        ((EditText) browser.findViewById(R.id.et_searchkit)).setText("stub");
        AppTestSupport.settle(300);
        assertEquals(List.of("Neon Steps"), kitNames(shownPage(tabs)));
    }

    @Test
    public void songRowsShowTheirTitleAndArtist() {
        UserAudioTrack song = new UserAudioTrack();
        song.setTitle("Morning");
        song.setArtist("Band");
        // The adapter takes the song list as its third argument; null is passed as the second.
        UserSongsAdapter adapter = new UserSongsAdapter(RuntimeEnvironment.getApplication(), null, List.of(song));
        // A bare FrameLayout serves as the parent, and view type 0 is requested.
        UserSongsAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        // The cast to RecyclerView.ViewHolder reaches the row's itemView.
        assertEquals("Morning", ((TextView) ((RecyclerView.ViewHolder) row).itemView.findViewById(R.id.title)).getText().toString());
        assertEquals("Band", ((TextView) ((RecyclerView.ViewHolder) row).itemView.findViewById(R.id.artist)).getText().toString());
    }
}
