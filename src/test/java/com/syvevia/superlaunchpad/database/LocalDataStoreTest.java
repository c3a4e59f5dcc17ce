/*
 * Checks LocalDataStore and KitRepository against the feed bundled with the app. The tests cover
 * the seeded kits, categories and group links, and show that applyFeed takes only a newer feed
 * while keeping flags set on the device. They also cover favourite, delete and tutorial unlock,
 * and marking a kit local when its sound folder exists. setUp clears the singleton by reflection
 * and calls init again, so each test gets a freshly built store. feed() builds a KitFeedResponse
 * from JSON fragments with Gson.
 */
package com.syvevia.superlaunchpad.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.syvevia.superlaunchpad.api.feed.KitFeedResponse;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.model.Category;
import com.syvevia.superlaunchpad.model.Kit;
import com.syvevia.superlaunchpad.services.KitRepository;

import io.realm.Realm;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalDataStoreTest {
    /**
     * Ids of the three kits in the bundled feed, used as the keys for getKitById.
     */
    private static final String AHEAD = "478B5F06-AA4F-4B60-9651-A63633ADF66D";
    private static final String NEON = "3F2A9C1E-7B4D-4E8A-9F6B-2C5D8E1A4B70";
    private static final String NIGHT = "A7D4E2B9-5C1F-4A3E-8D6B-9E0F1C2A3B58";

    private LocalDataStore store;

    @After
    public void tearDown() {
        // The last test sets these static paths; resetting them keeps later tests from seeing its
        // folder.
        KitFiles.kitSoundsPath = null;
        KitFiles.soundsPath = null;
    }

    @Before
    public void setUp() throws Exception {
        // the store is a process-wide singleton; each test builds it anew on its own files folder
        Field instance = LocalDataStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the static field first means the init call that follows starts with no instance,
        // instead of keeping the previous test's store.
        instance.set(null, null);
        LocalDataStore.init(RuntimeEnvironment.getApplication());
        store = LocalDataStore.getInstance();
    }

    private static List<String> names(List<?> rows) {
        List<String> names = new ArrayList<>();
        // Rows must be Kit or Category objects; any other type fails the cast.
        for (Object row : rows) names.add(row instanceof Kit ? ((Kit) row).getName() : ((Category) row).getName());
        return names;
    }

    private static KitFeedResponse feed(long timestamp, String kits, String categories, String categoryKits) {
        // categoryGroups is always empty here, so these feeds never touch groups; a malformed
        // fragment makes fromJson throw.
        return new Gson().fromJson("{\"timestamp\":" + timestamp + ",\"kits\":[" + kits + "],\"categories\":[" + categories
                + "],\"categoryKits\":[" + categoryKits + "],\"categoryGroups\":[]}", KitFeedResponse.class);
    }

    @Test
    public void seedsKitsCategoriesAndLinksFromTheBundledFeed() {
        assertEquals(List.of("Night Drive", "Neon Steps", "Ahead"), names(store.getLibraryKits()));
        assertTrue(store.getUserKits().isEmpty());
        Kit ahead = store.getKitById(AHEAD);
        assertTrue(ahead.isFavorite());
        assertEquals(3, ahead.getSequence().size());
        assertEquals(1700000000000L, store.getLocalTimestamp());

        KitRepository repo = KitRepository.getInstance();
        List<Category> feed = repo.getFeedCategories();
        assertEquals(List.of("FEATURED", "LATEST", "GENRE"), names(feed));
        // A group's members can be kits or categories, here the kit Ahead and the LATEST category,
        // which is why names() accepts both types.
        assertEquals(List.of("Ahead", "LATEST"), names(repo.getCategoriesInGroup(feed.get(0))));
        assertEquals(List.of("Night Drive", "Neon Steps", "Ahead"), names(repo.getKitsForCategory(feed.get(1))));
        assertEquals(List.of("Electronic", "Chill"), names(repo.getCategoriesInGroup(feed.get(2))));
        assertEquals("LATEST", repo.getCategoryById("card-latest").getName());
        assertNull(repo.getCategoryById("no-such-category"));
    }

    @Test
    public void appliesOnlyANewerFeedAndKeepsDeviceState() {
        store.favoriteKit(NEON);
        String neonRenamed = "{\"id\":\"" + NEON + "\",\"name\":\"Neon Two\",\"createdAt\":1733011200000}";
        // The timestamp 1600000000000 is below the seeded 1700000000000, so the whole feed is
        // ignored and the rename does not land.
        store.applyFeed(feed(1600000000000L, neonRenamed, "", ""));
        assertEquals("Neon Steps", store.getKitById(NEON).getName());

        String gone = "{\"id\":\"GONE\",\"name\":\"Gone\",\"createdAt\":1800000000000,\"deleted\":true}";
        String deletedLink = "{\"id\":\"ck-1\",\"kitId\":\"" + NIGHT + "\",\"categoryId\":\"cat-latest\",\"order\":1,\"isDeleted\":true}";
        String latestDescending = "{\"id\":\"cat-latest\",\"name\":\"LATEST\",\"type\":1,\"sortAscending\":false}";
        // The timestamp 1800000000000 is newer, so this feed is taken: the kit is renamed and the
        // deleted kit and link are stored, while the favourite set at the start of the test
        // survives.
        store.applyFeed(feed(1800000000000L, neonRenamed + "," + gone, latestDescending, deletedLink));
        Kit neon = store.getKitById(NEON);
        assertEquals("Neon Two", neon.getName());
        assertTrue(neon.isFavorite());
        assertEquals(1800000000000L, store.getLocalTimestamp());
        // the deleted kit is stored but left out of the lists, and so is the deleted link's kit;
        // the category now lists its links in descending order
        assertEquals("Gone", store.getKitById("GONE").getName());
        assertEquals(List.of("Night Drive", "Neon Two", "Ahead"), names(store.getLibraryKits()));
        Category latest = KitRepository.getInstance().getCategoryById("cat-latest");
        assertEquals(List.of("Ahead", "Neon Two"), names(KitRepository.getInstance().getKitsForCategory(latest)));
    }

    @Test
    public void favouriteDeleteAndUnlockChangeTheLists() {
        Realm realm = Realm.getDefaultInstance();
        store.favoriteKit(NIGHT);
        // An unknown id raises no error and changes nothing, so the favourites are only the seeded
        // Ahead and Night Drive.
        store.favoriteKit("no-such-kit");
        assertEquals(List.of("Ahead", "Night Drive"), names(realm.where(Kit.class).equalTo("isFavorite", true).findAll()));

        // In the code as it stands, restoreKit marks the kit deleted and not local, which drops it
        // from getLibraryKits.
        store.restoreKit(NIGHT);
        Kit deleted = store.getKitById(NIGHT);
        assertTrue(deleted.deleted);
        assertFalse(deleted.isLocal());
        assertEquals(List.of("Neon Steps", "Ahead"), names(store.getLibraryKits()));

        // A seeded kit starts with its tutorial locked, and the unlock applies to that one kit
        // only.
        assertFalse(store.getKitById(NEON).isTutorialUnlocked());
        store.unlockTutorial(NEON);
        assertTrue(store.getKitById(NEON).isTutorialUnlocked());
    }

    @Test
    public void kitsWithASoundFolderAreMarkedLocalOnStart() throws Exception {
        File sounds = RuntimeEnvironment.getApplication().getFilesDir();
        assertTrue(new File(sounds, NEON).mkdirs());
        // Both paths point at the files folder, so the NEON folder made above counts as that kit's
        // sound folder; calling setUp again rebuilds the store so init checks the folders again.
        KitFiles.kitSoundsPath = sounds.getPath();
        KitFiles.soundsPath = sounds.getPath();
        setUp();
        assertTrue(store.getKitById(NEON).isLocal());
        // NIGHT has no folder of its own, so it stays not local.
        assertFalse(store.getKitById(NIGHT).isLocal());
    }
}
