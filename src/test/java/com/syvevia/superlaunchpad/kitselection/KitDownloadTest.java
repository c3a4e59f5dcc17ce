/*
 * Exercises downloading a catalogue kit picked in the browser against the stub kit server, plus
 * the unzip step and the sequence upload. Each test starts with the server up, a fresh app and a
 * Launchpad given time to load its default kit. pickInBrowser opens the browser, clicks the row
 * showing a kit's name and hands the browser's result straight to Launchpad. The download tests
 * then wait and check the database flag, the files under KitFiles.soundsPath and the loading
 * overlay; one test points the server system property at a stopped server and restores it in
 * finally.
 */
package com.syvevia.superlaunchpad.kitselection;

import static com.syvevia.superlaunchpad.AppTestSupport.restartApp;
import static com.syvevia.superlaunchpad.AppTestSupport.server;
import static com.syvevia.superlaunchpad.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.syvevia.superlaunchpad.database.LocalDataStore;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.kitselection.activity.MainTabActivity;
import com.syvevia.superlaunchpad.launchpad.Launchpad;
import com.syvevia.superlaunchpad.launchpad.UnzipKitTask;
import com.syvevia.superlaunchpad.stubserver.KitServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A catalogue kit picked in the browser is downloaded from the kit server, and a kit's sequence is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class KitDownloadTest {
    /**
     * Ids of the default kit and of a catalogue kit that is not yet on disk when these tests
     * start.
     */
    private static final String AHEAD = "478B5F06-AA4F-4B60-9651-A63633ADF66D";
    private static final String NEON = "3F2A9C1E-7B4D-4E8A-9F6B-2C5D8E1A4B70";
    /**
     * The activity itself, not its controller: results are delivered straight to it, without the
     * pause and restart that BrowserSteps uses.
     */
    private Launchpad launchpad;

    @Before
    public void startApp() throws Exception {
        // server() runs before the restart, so the kit server is already up when Launchpad starts.
        server();
        restartApp();
        launchpad = Robolectric.buildActivity(Launchpad.class).setup().get();
        settle(3000);
    }

    @Test
    public void catalogueKitPickedInBrowserDownloadsAndLoads() throws Exception {
        assertFalse(new File(KitFiles.soundsPath, NEON).exists());
        pickInBrowser("Neon Steps");
        // The loading overlay shows right after the result, before the download has run; settle
        // then lets it finish.
        assertEquals(View.VISIBLE, launchpad.findViewById(R.id.launchpad_loadingConstrain).getVisibility());
        settle(2000);
        assertTrue(LocalDataStore.getInstance().getKitById(NEON).isDownloaded());
        assertTrue(new File(KitFiles.soundsPath, NEON + "/pad0.wav").exists());
        assertEquals("Neon Steps", ((TextView) launchpad.findViewById(R.id.lp_kitname)).getText().toString());
        // padReady[1] shows that the downloaded sounds reached at least the second pad.
        assertTrue(launchpad.padReady[1]);
        assertEquals(View.GONE, launchpad.findViewById(R.id.launchpad_loadingConstrain).getVisibility());
    }

    @Test
    public void downloadFromStoppedServerIsReported() throws Exception {
        // A server started and then stopped gives a base URL with nothing listening, so the
        // download fails to connect.
        KitServer stopped = new KitServer();
        stopped.stop();
        System.setProperty("superlaunchpad.server", stopped.getBaseUrl());
        try {
            pickInBrowser("Neon Steps");
            settle(2000);
        } finally {
            // Restored in finally so that a failing pick does not leave later tests pointed at the
            // stopped server.
            System.setProperty("superlaunchpad.server", server().getBaseUrl());
        }
        // The failure shows the network toast, leaves the kit not downloaded, hides the overlay
        // and keeps Ahead loaded on Launchpad.
        assertEquals(launchpad.getString(R.string.app_general_check_network), ShadowToast.getTextOfLatestToast());
        assertFalse(LocalDataStore.getInstance().getKitById(NEON).isDownloaded());
        assertEquals(View.GONE, launchpad.findViewById(R.id.launchpad_loadingConstrain).getVisibility());
        assertEquals("Ahead", ((TextView) launchpad.findViewById(R.id.lp_kitname)).getText().toString());
    }

    @Test
    public void anArchiveCutShortIsKeptAndTheKitNotMarkedDownloaded() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // cut is the length kept: everything written up to the end of the complete first entry
        // (100 zero bytes), plus 200 bytes into the second entry.
        int cut;
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("Sounds/" + NEON + "/pad0.wav"));
            zip.write(new byte[100]);
            zip.closeEntry();
            cut = bytes.size() + 200;
            zip.putNextEntry(new ZipEntry("Sounds/" + NEON + "/pad1.wav"));
            // A fixed seed gives the same noise every run, and noise hardly compresses, so the
            // second entry's data reaches well past the cut.
            byte[] noise = new byte[2000];
            new Random(1).nextBytes(noise);
            zip.write(noise);
        }
        File archive = new File(KitFiles.resourcesPath, "Resources.zip");
        // Only the first cut bytes are written, so the archive has no central directory and ends
        // inside the second entry.
        Files.write(archive.toPath(), Arrays.copyOf(bytes.toByteArray(), cut));

        // The task gets the archive's base name and the kit id; it runs without the browser, and
        // settle waits for it.
        new UnzipKitTask("Resources", NEON).execute();
        settle(500);

        // A cut archive is left in place, and the kit stays not downloaded.
        assertTrue(archive.exists());
        assertFalse(LocalDataStore.getInstance().getKitById(NEON).isDownloaded());
    }

    @Test
    public void uploadSequenceFromKitOptionsReachesServer() throws Exception {
        MainTabActivity browser = openBrowser();
        // The popup's ListView items are MenuItems, so the upload entry is found by its item id,
        // not by its title.
        kitRow(browser.getWindow().getDecorView(), "Ahead").findViewById(R.id.kit_options).performClick();
        ListView options = (ListView) shadowOf(browser.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < options.getCount(); i++) {
            if (((MenuItem) options.getItemAtPosition(i)).getItemId() == R.id.bt_upl_sequence) options.performItemClick(null, i, i);
        }
        settle(500);
        // The server stores the uploaded sequence by kit id; the expected JSON is the default
        // kit's sequence as the app sends it.
        assertEquals("{\"sequence\":[[0],[1],[2,3]]}", server().getSequence(AHEAD));
    }

    private MainTabActivity openBrowser() {
        // The first activity Launchpad starts after the menu tap is taken as the browser, with no
        // check for the walk screen.
        launchpad.findViewById(R.id.id_menu).performClick();
        Intent intent = shadowOf(launchpad).getNextStartedActivity();
        return Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
    }

    private void pickInBrowser(String kitName) {
        MainTabActivity browser = openBrowser();
        kitRow(browser.getWindow().getDecorView(), kitName).performClick();
        assertTrue(browser.isFinishing());
        // A fresh intent names the browser as the request; the result code and data come from the
        // finished browser.
        shadowOf(launchpad).receiveResult(new Intent(launchpad, MainTabActivity.class),
                shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
    }

    /** The browser row (item_kits) that shows the kit's name. */
    private static View kitRow(View view, String kitName) {
        // Depth-first search, hidden views included, for a tv_kitname view showing the name; from
        // it the walk climbs to the first ancestor with a click listener, the row. Returns null
        // when nothing in the tree matches.
        if (view.getId() == R.id.tv_kitname && kitName.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = kitRow(((ViewGroup) view).getChildAt(i), kitName);
            if (row != null) return row;
        }
        return null;
    }
}
