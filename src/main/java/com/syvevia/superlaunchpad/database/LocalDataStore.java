/*
 * Keeps kits, categories, category groups and kit-to-category links in a Realm database behind a
 * single shared instance. Construction configures Realm at schema version 3 with a stepwise
 * migration, seeds the database from a bundled JSON feed, then sets each kit's local flag from the
 * sound folders on disk. A feed is applied only when its timestamp is newer than the one kept in
 * SharedPreferences; existing kits keep their device-only flags when a feed replaces them. Reads
 * return detached copies, so changes must be written back through saveKit or the other save
 * methods.
 */
package com.syvevia.superlaunchpad.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syvevia.superlaunchpad.api.feed.KitFeedResponse;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.model.Category;
import com.syvevia.superlaunchpad.model.CategoryGroup;
import com.syvevia.superlaunchpad.model.Kit;
import com.syvevia.superlaunchpad.model.KitCategory;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.RealmSchema;
import io.realm.Sort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LocalDataStore {

    /**
     * Shared instance, set once by init and null until then.
     */
    private static LocalDataStore instance = null;
    /**
     * Opened on the thread that runs the constructor; read methods and saveKit use it, while the
     * list save methods and upsertKits fetch their own default instance.
     */
    private Realm realm;
    /**
     * Used to open the raw seed resource and the "launchpad" SharedPreferences.
     */
    private Context context;

    /**
     * Order matters here: Realm.init must run before the configuration is built, and the default
     * configuration must be set before getDefaultInstance, which loadInitialData and
     * refreshDownloadState then rely on.
     */
    private LocalDataStore(Context context) {
        this.context = context;
        Realm.init(context);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name("superlaunchpad");
        // Need to increment the version each time there is a model change

        builder.schemaVersion(3);
        // Each step moves oldVersion forward, so a database at version 0 runs every step in turn:
        // 0 becomes 1, version 1 gets the Kit flags and three new tables and becomes 2, then
        // version 2 gets tutorialUnlocked. A database already at 2 runs only the last step.
        builder.migration(new RealmMigration() {
            @Override
            public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

                RealmSchema schema = realm.getSchema();
                // Version 0 has no schema changes
                if (oldVersion == 0L) {
                    oldVersion++;
                }
                if (oldVersion == 1L) {
                    schema.get("Kit")
                            .addField("isFavorite", boolean.class)
                            .addField("isLocal", boolean.class);

                    // The id primary key is what lets copyToRealmOrUpdate in saveCategories
                    // replace a row with the same id instead of adding another.
                    schema.create("Category")
                            .addField("name", String.class)
                            .addField("order", long.class)
                            .addField("type", long.class)
                            .addField("showInFeed", boolean.class)
                            .addField("isDeleted", boolean.class)
                            .addField("detailTimestamp", long.class)
                            .addField("filter", String.class)
                            .addField("sort", String.class)
                            .addField("sortAscending", boolean.class)
                            .addField("showInRelated", boolean.class)
                            .addField("urlBackgroundChina", String.class)
                            .addField("thumbUrl", String.class)
                            .addField("backgroundUrl", String.class)
                            .addField("id", String.class)
                            .addPrimaryKey("id")
                            .addField("highlightCategoryId", String.class)
                            .addField("highlightUrlOnChina", String.class)
                            .addField("highlightUrl", String.class)
                            .addField("highlightKitId", String.class);

                    schema.create("CategoryGroup")
                            .addField("order", long.class)
                            .addField("isDeleted", boolean.class)
                            .addField("detailTimestamp", long.class)
                            .addField("id", String.class)
                            .addPrimaryKey("id")
                            .addField("categoryId", String.class)
                            .addField("groupId", String.class);

                    schema.create("KitCategory")
                            .addField("order", long.class)
                            .addField("isDeleted", boolean.class)
                            .addField("detailTimestamp", long.class)
                            .addField("id", String.class)
                            .addPrimaryKey("id")
                            .addField("kitId", String.class)
                            .addField("categoryId", String.class);

                    // Adds a list of byte arrays to Kit.
                    schema.get("Kit")
                            .addRealmListField("sequence", byte[].class);
                    oldVersion++;
                }
                if (oldVersion == 2L) {
                    schema.get("Kit")
                            .addField("tutorialUnlocked", boolean.class);
                }
            }
        });
        // Registering this as the default means every Realm.getDefaultInstance call in this class
        // opens the same named, versioned database.
        Realm.setDefaultConfiguration(builder.build());
        realm = Realm.getDefaultInstance();

        // Seeding runs first so that kits from the bundled feed also get their local flag checked
        // against the disk.
        loadInitialData();
        refreshDownloadState();
    }

    /**
     * Only the first call has any effect; later calls, with any context, keep the existing
     * instance.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new LocalDataStore(context);
        }
    }

    public static LocalDataStore getInstance() {
        return instance;
    }

    /**
     * Library kits are only ever switched to local when a folder named by their id exists under
     * kitSoundsPath, and are never switched back here. User kits are reset to not local and set
     * local again only if their folder exists under soundsPath. Because the kits are detached
     * copies, each change is written back with copyToRealmOrUpdate inside one transaction.
     */
    private void refreshDownloadState(){
        ArrayList<Kit> kits = getLibraryKits();
        ArrayList<Kit> userkits = getUserKits();
        realm.beginTransaction();
        for(Kit kit : kits){
            if(new File(KitFiles.kitSoundsPath + "/" +kit.getId()).exists()){
                kit.setLocal(true);
                realm.copyToRealmOrUpdate(kit);
            }
        }
        for(Kit kit : userkits){
            kit.setLocal(false);
            if(new File(KitFiles.soundsPath + "/" + kit.getId()).exists()) {
                kit.setLocal(true);
            }
            realm.copyToRealmOrUpdate(kit);
        }
        realm.commitTransaction();
    }


    /**
     * All groups are written in one transaction, and a group whose id is already stored replaces
     * the stored row.
     */
    public void saveCategoryGroups(List<CategoryGroup> groups) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (CategoryGroup group : groups) {
            realm.copyToRealmOrUpdate(group);
        }
        realm.commitTransaction();
    }

    /**
     * Same pattern as saveCategoryGroups, keyed by the link's id.
     */
    public void saveCategoryKits(List<KitCategory> categoryKits) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (KitCategory categoryKit : categoryKits) {
            realm.copyToRealmOrUpdate(categoryKit);
        }
        realm.commitTransaction();
    }

    /**
     * Returns how many kits were written, new or replaced. For example, three feed kits of which
     * one is already stored gives 3. Before writing, a stored kit's download, local, favorite and
     * tutorial flags are copied onto the incoming kit.
     */
    public int upsertKits(List<Kit> kits) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        int result = 0;
        for(Kit remoteKit : kits) {
            RealmQuery<Kit> query = realm.where(Kit.class)
                    .equalTo("id", remoteKit.getId());
            Kit localKit = query.findFirst();
            if(localKit == null) {
                realm.copyToRealmOrUpdate(remoteKit);
            } else {
                // Download state, favourite and tutorial unlock live only on the device, so they
                // are carried over from the stored copy before the feed copy replaces it.
                remoteKit.setDownloaded(localKit.isDownloaded());
                remoteKit.setLocal(localKit.isLocal());
                remoteKit.setFavorite(localKit.isFavorite());
                remoteKit.setTutorialUnlocked(localKit.isTutorialUnlocked());
                // The default kit stays a favorite whatever the stored copy says.
                if(remoteKit.getId().equals(getDefaultKit().getId())){
                    remoteKit.setFavorite(true);
                }
                realm.copyToRealmOrUpdate(remoteKit);
            }
            result++;
        }
        realm.commitTransaction();
        return result;
    }

    /**
     * Returns 0 when nothing has been saved, so the first feed with a positive timestamp is
     * applied.
     */
    public long getLocalTimestamp() {
        SharedPreferences prefs = context.getSharedPreferences("launchpad", Context.MODE_PRIVATE);
        return prefs.getLong("timestamp_b_23", 0);
    }

    public void loadInitialData() {
        String json = null;
        try {
            // The whole resource is read with one read call into a buffer sized by available().
            InputStream is = context.getResources().openRawResource(R.raw.lights_initial_db);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            // On a read failure json stays null; Gson returns null for null input, so the method
            // returns below without applying anything.
            ex.printStackTrace();
        }
        Gson gson = new GsonBuilder().create();
        KitFeedResponse initialDatabase = gson.fromJson(json, KitFeedResponse.class);
        if (initialDatabase == null) {
            return;
        }
        applyFeed(initialDatabase);
    }
    public void saveCategories(List<Category> categories) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for(Category category : categories) {
            realm.copyToRealmOrUpdate(category);
        }
        realm.commitTransaction();
    }

    /**
     * Returns a detached copy, so edits are not stored until saveKit. Returns null for an unknown
     * id and does not skip deleted kits.
     */
    public Kit getKitById(String id) {
        RealmQuery<Kit> query = realm.where(Kit.class)
                .equalTo("id", id);
        Kit kit = query.findFirst();
        if (kit == null) return null;
        return realm.copyFromRealm(kit);
    }

    /**
     * Unlike getKitById, kits marked deleted are not matched.
     */
    public Kit getKitByShortId(String id) {
        RealmQuery<Kit> query = realm.where(Kit.class)
                .equalTo("shortId", id)
                .equalTo("deleted", false);
        Kit kit = query.findFirst();
        if (kit == null) return null;
        return realm.copyFromRealm(kit);
    }

    /**
     * Inserts the kit or replaces the stored kit with the same id, using the shared realm.
     */
    public void saveKit(Kit kit){
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(kit);
        realm.commitTransaction();
    }

    /**
     * Non-user, non-deleted kits, newest createdAt first, as detached copies.
     */
    public ArrayList<Kit> getLibraryKits() {
        RealmQuery<Kit> query = realm.where(Kit.class)
                .equalTo("isUserKit", false)
                .equalTo("deleted", false);
        RealmResults<Kit> sorted = query.findAllSorted("createdAt", Sort.DESCENDING);
        return new ArrayList<Kit>(realm.copyFromRealm(sorted));
    }

    /**
     * A stored default kit is returned with its favorite flag set only on the copy; nothing is
     * saved.
     */
    public Kit getDefaultKit() {
        Kit kit = getKitById("478B5F06-AA4F-4B60-9651-A63633ADF66D");
        if (kit != null) {
            kit.setFavorite(true);
            return kit;
        }
        // Not stored yet: build the default kit in memory
        Kit defaultKit = new Kit();

        defaultKit.setId("478B5F06-AA4F-4B60-9651-A63633ADF66D");
        defaultKit.setName("Ahead");
        defaultKit.setTitle("Moving On");
        defaultKit.setSubtitle("Marshmello");
        defaultKit.setYoutubeUrl("https://youtu.be/FQq4hDxEYg0");
        defaultKit.setBilibiliUrl("https://www.bilibili.com/video/av20467230/");
        defaultKit.setStartColor("#f9d423");
        defaultKit.setEndColor("#f83600");
        defaultKit.setLocal(true);
        defaultKit.setDeleted(false);
        defaultKit.setFavorite(true);
        return defaultKit;
    }

    /**
     * Marks the stored kit as deleted and not local. The managed object is copied out, changed,
     * then written back over the same id inside one transaction.
     */
    public void restoreKit(String id) {
        RealmQuery<Kit> kit = realm.where(Kit.class)
                .equalTo("id", id);
        final Kit queried = kit.findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Kit newKit = realm.copyFromRealm(queried);
                newKit.setDeleted(true);
                newKit.setLocal(false);
                realm.copyToRealmOrUpdate(newKit);
            }
        });
    }

    /**
     * Does nothing when no kit has this id.
     */
    public void favoriteKit(String id) {
        Kit kit = getKitById(id);
        if (kit != null) {
            kit.setFavorite(true);
            saveKit(kit);
        }
    }

    /**
     * Applies only a strictly newer feed. With 100 stored, a feed stamped 100 is skipped, while
     * one stamped 150 writes kits, categories, groups and links, then stores 150. Because the
     * timestamp is saved last, a failure part way leaves the old value so the feed is tried again
     * later.
     */
    public void applyFeed(KitFeedResponse initialDatabase) {
        long localTimestamp = getLocalTimestamp();
        if (localTimestamp < initialDatabase.getTimestamp()) {
            upsertKits(initialDatabase.getKits());
            saveCategories(initialDatabase.getCategories());
            saveCategoryGroups(initialDatabase.getCategoryGroups());
            saveCategoryKits(initialDatabase.getCategoryKits());
            saveLocalTimestamp(initialDatabase.getTimestamp());
        }
    }

    /**
     * Does nothing when no kit has this id.
     */
    public void unlockTutorial(String id) {
        Kit kit = getKitById(id);
        if (kit != null) {
            kit.setTutorialUnlocked(true);
            saveKit(kit);
        }
    }

    /**
     * All kits, including deleted and user kits, unsorted.
     */
    public List<Kit> getAllKits() {
        RealmResults<Kit> kits = realm.where(Kit.class).findAll();
        return realm.copyFromRealm(kits);
    }

    /**
     * apply writes to disk in the background, but the new value is visible to getLocalTimestamp
     * right away.
     */
    public void saveLocalTimestamp(long timestamp) {
        SharedPreferences prefs = context.getSharedPreferences("launchpad", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("timestamp_b_23", timestamp);
        editor.apply();
    }

    /**
     * User-created, non-deleted kits, newest first, as detached copies.
     */
    public ArrayList<Kit> getUserKits() {
        RealmQuery<Kit> query = realm.where(Kit.class)
                .equalTo("isUserKit", true)
                .equalTo("deleted", false);
        RealmResults<Kit> sorted = query.findAllSorted("createdAt", Sort.DESCENDING);
        return new ArrayList<Kit>(realm.copyFromRealm(sorted));
    }
}
