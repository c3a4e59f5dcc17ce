/*
 * Checks Launchpad's share button on a kit the user has saved. The first share uploads the kit as
 * a zip to the test server, stores the short id that comes back and starts an ACTION_SEND with a
 * link ending in that id. A second share uses the stored short id at once. Cancel stops the upload
 * and stores nothing. The @Before step makes that kit through the editor and hands the editor's
 * result back to Launchpad, so each test starts on Launchpad with the kit's id in kitId.
 */
package com.syvevia.superlaunchpad.helpers.sharekit;

import static com.syvevia.superlaunchpad.AppTestSupport.restartApp;
import static com.syvevia.superlaunchpad.AppTestSupport.saveKit;
import static com.syvevia.superlaunchpad.AppTestSupport.server;
import static com.syvevia.superlaunchpad.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syvevia.superlaunchpad.database.LocalDataStore;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.KitCreatingActivity;
import com.syvevia.superlaunchpad.kitselection.activity.MainTabActivity;
import com.syvevia.superlaunchpad.launchpad.Launchpad;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** The share button on a user kit uploads it to the kit server stand-in and shares its link, which opens the kit browser. */
@RunWith(RobolectricTestRunner.class)
public class ShareKitTest {
    private Launchpad launchpad;
    private String kitId;

    /** The user's own kit: the default kit opened in the editor and saved as a new kit, back on Launchpad. */
    @Before
    public void openUserKit() throws Exception {
        // The server is started before the restart so the app that starts next finds it running.
        server();
        restartApp();
        launchpad = Robolectric.buildActivity(Launchpad.class).setup().get();
        settle(3000);
        // The edit button starts the editor on the current kit; its intent is kept so the result
        // can be paired with it below.
        launchpad.findViewById(R.id.id_edit).performClick();
        Intent editing = shadowOf(launchpad).getNextStartedActivity();
        KitCreatingActivity editor = Robolectric.buildActivity(KitCreatingActivity.class, editing).setup().get();
        settle(1000);
        editor.findViewById(R.id.saveKit).performClick();
        saveKit(editor, "Mine");
        // receiveResult needs the intent that started the editor so that Launchpad's
        // onActivityResult gets the saved kit.
        shadowOf(launchpad).receiveResult(editing, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        settle(2000);
        // The editor returns the new kit's id in the "id" extra.
        kitId = shadowOf(editor).getResultIntent().getStringExtra("id");
    }

    @Test
    public void shareUploadsKitStoresShortIdThenSharesAtOnce() throws Exception {
        launchpad.findViewById(R.id.id_share_kit).performClick();
        // The cancel button shows at once, before any settling, while the upload runs in the
        // background.
        assertEquals(View.VISIBLE, launchpad.findViewById(R.id.button_cancel).getVisibility());
        settle(2000);
        String shortId = LocalDataStore.getInstance().getKitById(kitId).getShortId();
        assertNotNull(shortId);
        Intent send = shadowOf(launchpad).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/" + shortId));
        // The server keeps the upload under userkits/ plus the kit id; the zip must hold the first
        // pad's sound under the kit's folder.
        assertTrue(zipEntries(server().getBaseUrl() + "userkits/" + kitId).contains("Sounds/" + kitId + "/pad0.wav"));
        assertEquals(View.GONE, launchpad.findViewById(R.id.launchpad_loadingConstrain).getVisibility());

        // shared at once, with the link under the code's own address (the started app keeps its server address)
        System.clearProperty("superlaunchpad.server");
        try {
            launchpad.findViewById(R.id.id_share_kit).performClick();
        } finally {
            // Restoring the property in finally keeps later steps and tests pointed at the test
            // server, even if the click throws.
            System.setProperty("superlaunchpad.server", server().getBaseUrl());
        }
        // No loading overlay appears on the second share, because the stored short id is used
        // without a new upload.
        assertEquals(View.GONE, launchpad.findViewById(R.id.launchpad_loadingConstrain).getVisibility());
        Uri link = Uri.parse(shadowOf(launchpad).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(shortId, link.getLastPathSegment());
        // The shared link must resolve, through the manifest's intent filters, to the kit browser.
        assertEquals(MainTabActivity.class.getName(),
                launchpad.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, link), 0).activityInfo.name);
    }

    @Test
    public void cancelStopsTheUpload() throws Exception {
        launchpad.findViewById(R.id.id_share_kit).performClick();
        ShadowLooper.idleMainLooper(); // the next frame: buttons take taps again (ButterKnife debounce)
        launchpad.findViewById(R.id.button_cancel).performClick();
        settle(1000);
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
        // A cancelled upload stores no short id and hides the loading overlay.
        assertNull(LocalDataStore.getInstance().getKitById(kitId).getShortId());
        assertEquals(View.GONE, launchpad.findViewById(R.id.launchpad_loadingConstrain).getVisibility());
    }

    private static List<String> zipEntries(String url) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new URL(url).openStream())) {
            // A leading slash is stripped so names compare the same whether the zip wrote them
            // with or without one.
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) names.add(entry.getName().replaceFirst("^/", ""));
        }
        return names;
    }
}
