/*
 * Seeds the recordings folder with two WAVs, beat of 1 s and jam of 3 s, and registers their
 * durations with Robolectric's metadata retriever and media player. The test then opens the kit
 * browser from the launchpad's menu and its recordings list. It checks each row's name and length,
 * a preview that plays and then stops, delete through the row's popup menu removing both file and
 * row, and share going through the FileProvider. The helpers read rows only from the list's
 * attached children.
 */
package com.syvevia.superlaunchpad.launchpad.recordui;

import static com.syvevia.superlaunchpad.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitselection.activity.MainTabActivity;
import com.syvevia.superlaunchpad.launchpad.Launchpad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The kit browser's recordings entry lists the saved recordings; preview, delete and share each row. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsListTest {

    @Test
    public void listPreviewDeleteAndShareRecordings() throws Exception {
        Application app = restartApp();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (String name : new String[] {"beat", "jam"}) {
            // beat lasts 1 s and jam 3 s, which the list must show as 00:01 and 00:03.
            File file = writeWav(new File(SaveRecordActivity.recordingsDir, name + ".wav"), name.equals("beat") ? 1 : 3);
            int ms = (int) (wavSeconds(file) * 1000);
            // The retriever is keyed by context and parsed URI, the player by plain path. Each key
            // must match the form in which the list's code names its source.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse(file.getPath())),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
        }
        Launchpad launchpad = Robolectric.buildActivity(Launchpad.class).setup().get();
        settle(1000);
        // Drains the first-start screens, so the next intent is the menu's.
        while (shadowOf(launchpad).getNextStartedActivity() != null) {
            // the terms and walk screens of a first start
        }
        launchpad.findViewById(R.id.id_menu).performClick();
        // Robolectric only records the started intent, so the browser is built from it.
        MainTabActivity browser = Robolectric.buildActivity(MainTabActivity.class,
                shadowOf(launchpad).getNextStartedActivity()).setup().get();
        settle(500);
        browser.findViewById(R.id.ib_user_records).performClick();
        settle(500);

        RecyclerView list = browser.findViewById(R.id.rv__record_list);
        assertEquals(Arrays.asList("beat.wav 00:01", "jam.wav 00:03"), rows(list));

        View play = row(list, "beat.wav").findViewById(R.id.ib__play_preview_record);
        play.performClick();
        settle(300);
        // After 1.3 s in all, the 1 s clip has ended and the button is no longer selected.
        assertTrue(play.isSelected()); // playing the 1 s recording
        settle(1000);
        assertFalse(play.isSelected()); // and back to idle once it has played

        menu(app, row(list, "beat.wav"), R.id.recorditem_delete);
        assertFalse(new File(SaveRecordActivity.recordingsDir, "beat.wav").exists());
        assertEquals(Arrays.asList("jam.wav 00:03"), rows(list));

        menu(app, row(list, "jam.wav"), R.id.recorditem_share);
        assertSharesThroughFileProvider(browser, "jam.wav");
    }

    /** Each row's name and duration, in name order (the folder gives no order). */
    private static List<String> rows(RecyclerView list) {
        // Only attached children are read, so a row outside the laid-out area would be missed.
        // Sorting gives a fixed order.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_recordname)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_recordlength)).getText());
        }
        Collections.sort(rows);
        return rows;
    }

    private static View row(RecyclerView list, String name) {
        // Returns the first row whose name matches exactly, and fails the test if none does.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_recordname)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** Opens the row's menu and picks the item. */
    private static void menu(Application app, View row, int item) throws Exception {
        // The menu opens as a popup whose content is a ListView of MenuItems. The item with the
        // given id is clicked by position with no view; if none matches, nothing is clicked and
        // the later assertions fail.
        row.findViewById(R.id.ib_record_menu).performClick();
        settle(100);
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == item) {
                menu.performItemClick(null, i, i);
            }
        }
        settle(300);
    }
}
