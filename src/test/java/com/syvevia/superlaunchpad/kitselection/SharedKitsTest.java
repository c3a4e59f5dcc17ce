/*
 * Tests kits shared on the stub kit server: the paged community list and its search, the
 * no-connection sign, import by short code or by link, and a screen left before the server
 * answers. share makes each shared kit from the default kit's files and sends it through ApiClient
 * in three awaited calls, counting it in the static shared. Each test starts the server, restarts
 * the app and waits for Launchpad; openBrowser takes the first activity the menu starts as the
 * browser. Reply turns each ApiClient callback into a value read by polling the main looper.
 */
package com.syvevia.superlaunchpad.kitselection;

import static com.syvevia.superlaunchpad.AppTestSupport.filesDir;
import static com.syvevia.superlaunchpad.AppTestSupport.restartApp;
import static com.syvevia.superlaunchpad.AppTestSupport.server;
import static com.syvevia.superlaunchpad.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvevia.superlaunchpad.database.ApiClient;
import com.syvevia.superlaunchpad.database.LocalDataStore;
import com.syvevia.superlaunchpad.helpers.sharekit.KitResponse;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.kitselection.activity.MainTabActivity;
import com.syvevia.superlaunchpad.launchpad.Launchpad;
import com.syvevia.superlaunchpad.model.Kit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.zeroturnaround.zip.ZipUtil;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Kits shared on the kit server: the community list and import by code or link. */
@RunWith(RobolectricTestRunner.class)
public class SharedKitsTest {
    /**
     * Id of the default kit, whose record and sound folder are the source of every shared copy.
     */
    private static final String AHEAD = "478B5F06-AA4F-4B60-9651-A63633ADF66D";
    /**
     * Counts the kits share has sent during the run, the total the community list must reach once
     * every page has loaded.
     */
    private static int shared;
    /**
     * The controller is kept so that the import test can pause, stop and destroy this Launchpad
     * before building another.
     */
    private ActivityController<Launchpad> launchpad;

    @Before
    public void startApp() throws Exception {
        server();
        restartApp();
        launchpad = Robolectric.buildActivity(Launchpad.class).setup();
        settle(3000);
    }

    @Test
    public void communityPagesSearchAndPick() throws Exception {
        // 21 kits need two pages: the first load holds 20, and scrolling to its last row, position
        // 19, loads the rest.
        for (int i = 1; i <= 21; i++) share("Crowd " + i);
        MainTabActivity browser = openBrowser();
        browser.findViewById(R.id.ib_tab_item2).performClick();
        settle(500);
        RecyclerView list = browser.findViewById(R.id.rv_communitylist);
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollToPosition(19);
        settle(500);
        // After the second page the list holds every kit counted in shared; the search below
        // filters it by name.
        assertEquals(shared, list.getAdapter().getItemCount());
        ((EditText) browser.findViewById(R.id.et_search_community)).setText("crowd 7");
        settle(500);
        // crowd 7 is not a part of Crowd 17 or any other name, so one row is left.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(browser.isFinishing());
        // The picked community kit is already stored locally as a user kit when the browser
        // finishes, and the result intent carries its id.
        String id = shadowOf(browser).getResultIntent().getStringExtra("id");
        assertTrue(LocalDataStore.getInstance().getKitById(id).isUserKit());
        shadowOf(launchpad.get()).receiveResult(new Intent(launchpad.get(), MainTabActivity.class),
                shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        // Once Launchpad has the result, the kit is downloaded and loaded, so its name shows and
        // its record is marked downloaded.
        settle(2000);
        assertEquals("Crowd 7", kitNameOn(launchpad.get()));
        assertTrue(LocalDataStore.getInstance().getKitById(id).isDownloaded());
    }

    @Test
    public void communityOfflineShowsNoConnectionSign() {
        ConnectivityManager connectivity = (ConnectivityManager) launchpad.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting no active network makes the app offline; the sign is read with no settle, so it
        // shows as soon as the tab opens.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainTabActivity browser = openBrowser();
        browser.findViewById(R.id.ib_tab_item2).performClick();
        assertEquals(View.VISIBLE, browser.findViewById(R.id.ll_no_connection).getVisibility());
    }

    @Test
    public void importByCodePreviewsThenOpensLaunchpadOnIt() throws Exception {
        String code = share("Imported");
        MainTabActivity browser = openBrowser();
        browser.findViewById(R.id.ib_import_kit).performClick();
        settle(200);
        View page = browser.findViewById(R.id.fl_maincontainer);
        EditText field = page.findViewById(R.id.edit_text_url);
        // An unknown code gets the not-found toast; the real code then fills the preview with the
        // kit's name while no local record with that short id exists yet.
        field.setText("nosuch");
        page.findViewById(R.id.card_import_kit).performClick();
        settle(500);
        assertEquals("Kit not found", ShadowToast.getTextOfLatestToast());
        field.setText(code);
        page.findViewById(R.id.card_import_kit).performClick();
        settle(500);
        assertEquals("Imported", ((TextView) page.findViewById(R.id.tv_kitname)).getText().toString());
        assertNull(LocalDataStore.getInstance().getKitByShortId(code));
        // With the preview shown, tapping the same card starts Launchpad instead of looking the
        // code up again.
        page.findViewById(R.id.card_import_kit).performClick();
        Intent next = shadowOf(browser).getNextStartedActivity();
        assertEquals(Launchpad.class.getName(), next.getComponent().getClassName());
        // The old Launchpad is destroyed before the new one is built from that intent, and the new
        // one must load the imported kit.
        launchpad.pause().stop().destroy();
        Launchpad reopened = Robolectric.buildActivity(Launchpad.class, next).setup().get();
        settle(3000);
        assertEquals("Imported", kitNameOn(reopened));
    }

    @Test
    public void leavingTheImportScreenBeforeTheReplyLeavesItQuiet() throws Exception {
        MainTabActivity browser = openBrowser();
        browser.findViewById(R.id.ib_import_kit).performClick();
        settle(200);
        ((EditText) browser.findViewById(R.id.edit_text_url)).setText("nosuch");
        // The fragment is removed right after the request is sent and before settle lets the reply
        // arrive; no toast afterwards shows the late reply is not reported.
        browser.findViewById(R.id.card_import_kit).performClick();
        FragmentManager fragments = browser.getSupportFragmentManager();
        fragments.beginTransaction().remove(fragments.findFragmentById(R.id.fl_maincontainer)).commitNow();
        settle(500);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void kitLinkOpensBrowserOnImportPreview() throws Exception {
        String code = share("Linked");
        // The link must resolve to the browser through the app's declared intent filters, and a
        // browser built from it opens the import preview for that kit.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://kitlink.example/" + code));
        assertEquals(MainTabActivity.class.getName(),
                launchpad.get().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        MainTabActivity browser = Robolectric.buildActivity(MainTabActivity.class, link).setup().get();
        settle(500);
        View page = browser.findViewById(R.id.fl_maincontainer);
        assertEquals("Linked", ((TextView) page.findViewById(R.id.tv_kitname)).getText().toString());
    }

    private MainTabActivity openBrowser() {
        // Unlike BrowserSteps.openBrowser there is no walk-screen loop, and Launchpad is left
        // resumed.
        launchpad.get().findViewById(R.id.id_menu).performClick();
        Intent intent = shadowOf(launchpad.get()).getNextStartedActivity();
        return Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
    }

    private static String kitNameOn(Launchpad launchpad) {
        return ((TextView) launchpad.findViewById(R.id.lp_kitname)).getText().toString();
    }

    /** A copy of the default kit shared on the kit server through ApiClient (credential, PUT of its zip, save): its short id. */
    private static String share(String name) throws Exception {
        // The default kit's record gets a new uuid and the given name, so each share is a separate
        // kit on the server.
        Kit kit = LocalDataStore.getInstance().getKitById(AHEAD);
        kit.setId(KitFiles.generateUuid());
        kit.setName(name);
        File zip = new File(filesDir(), "share.zip");
        // Each file is zipped under Sounds/ and the new id, so the archive's paths name the shared
        // kit, not the default one.
        ZipUtil.pack(new File(KitFiles.soundsPath, AHEAD), zip, file -> "Sounds/" + kit.getId() + "/" + file);
        Reply<String> url = new Reply<>();
        // fetchCredential answers with the upload address for the id, uploadKit puts the zip
        // there, and the record is saved only after a successful upload; the save's reply carries
        // the short code.
        ApiClient.getInstance().fetchCredential(kit.getId(), url);
        Reply<String> put = new Reply<>();
        ApiClient.getInstance().uploadKit(zip, url.await().body(), put);
        assertTrue(put.await().isSuccessful());
        Reply<KitResponse> saved = new Reply<>();
        ApiClient.getInstance().saveKit(kit, saved);
        shared++;
        return saved.await().body().getShortId();
    }

    /** The server's answer to one call, awaited on the main looper. */
    private static class Reply<T> implements Callback<T> {
        /**
         * Written by the callback on the main looper and read by await; null until an answer
         * arrives.
         */
        private Response<T> response;

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            this.response = response;
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // A failed call fails the test at once with its cause attached, not as a timeout.
            throw new AssertionError(t);
        }

        Response<T> await() throws InterruptedException {
            // Up to 100 rounds of settle(20), about two seconds, run the looper so the callback
            // can fire; returns null if nothing came in that time.
            for (int i = 0; i < 100 && response == null; i++) settle(20);
            return response;
        }
    }
}
