/*
 * Checks ApiClient.refreshKits against the test server. A refresh that takes the server's feed
 * overwrites a kit renamed on the device and brings in the sequence. A second refresh, where the
 * feed is no longer newer than the stored one, leaves a fresh local rename in place. rename()
 * edits and saves through LocalDataStore, so the change sits exactly where a refresh would
 * overwrite it.
 */
package com.syvevia.superlaunchpad.database;

import static com.syvevia.superlaunchpad.AppTestSupport.restartApp;
import static com.syvevia.superlaunchpad.AppTestSupport.server;
import static com.syvevia.superlaunchpad.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;

import com.syvevia.superlaunchpad.model.Kit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The catalogue feed from the kit server stand-in; the other ApiClient calls run in the tests of the screens that make them. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private static final String AHEAD = "478B5F06-AA4F-4B60-9651-A63633ADF66D";
    private static final String NEON = "3F2A9C1E-7B4D-4E8A-9F6B-2C5D8E1A4B70";

    @Test
    public void refreshKitsTakesOnlyANewerFeed() throws Exception {
        server();
        restartApp();
        // The first refresh turning this name back into "Neon Steps" shows that the server's feed
        // was taken over the local state.
        rename(NEON, "Renamed");
        ApiClient.getInstance().refreshKits();
        settle(500);
        LocalDataStore store = LocalDataStore.getInstance();
        assertEquals("Neon Steps", store.getKitById(NEON).getName());
        assertEquals(3, store.getKitById(AHEAD).getSequence().size());
        // This second rename survives the refresh because the feed already stored is not newer, so
        // it is not applied again.
        rename(NEON, "Renamed");
        ApiClient.getInstance().refreshKits();
        settle(500);
        assertEquals("Renamed", store.getKitById(NEON).getName());
    }

    private static void rename(String id, String name) {
        Kit kit = LocalDataStore.getInstance().getKitById(id);
        kit.setName(name);
        LocalDataStore.getInstance().saveKit(kit);
    }
}
