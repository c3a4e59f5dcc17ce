package com.syvevia.superlaunchpad.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syvevia.superlaunchpad.api.feed.KitFeedResponse;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.model.Category;
import com.syvevia.superlaunchpad.model.GroupCategory;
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

    private static LocalDataStore instance = null;
    private Realm realm;
    private Context context;

    private LocalDataStore(Context context) {
        this.context = context;
        Realm.init(context);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.a("superlaunchpad");
        // Need to increment the version each time there is a model change

        builder.schemaVersion(3);
        // Upgrades run as a chain: each block bumps oldVersion so an older file passes through
        // every later step in order. A new model change needs a new block for the current top
        // version.
        builder.migration(new RealmMigration() {
            @Override
            public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

                RealmSchema schema = realm.getSchema();
                // Version 0 has no schema changes
                if (oldVersion == 0L) {
                    // Version 0 is moved straight to 1 so that it still reaches the steps below.
                    oldVersion++;
                }
                if (oldVersion == 1L) {
                    schema.b("Kit")
                            .addField("isFavorite", boolean.class)
                            .addField("isLocal", boolean.class);

                    schema.a("Category")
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
                            .addField("backgroudUrl", String.class)
                            .addField("id", String.class)
                            .a("id")
                            .addField("highlightCategoryId", String.class)
                            .addField("highlightUrlOnChina", String.class)
                            .addField("highlightUrl", String.class)
                            .addField("highlightKitId", String.class);

                    schema.a("GroupCategory")
                            .addField("order", long.class)
                            .addField("isDeleted", boolean.class)
                            .addField("detailTimestamp", long.class)
                            .addField("id", String.class)
                            .a("id")
                            .addField("categoryId", String.class)
                            .addField("groupId", String.class);

                    schema.a("KitCategory")
                            .addField("order", long.class)
                            .addField("isDeleted", boolean.class)
                            .addField("detailTimestamp", long.class)
                            .addField("id", String.class)
                            .a("id")
                            .addField("kitId", String.class)
                            .addField("categoryId", String.class);

                    schema.b("Kit")
                            .a("sequence", byte[].class);
                    // This increment makes the version 2 step below also run for files that
                    // started at 0 or 1.
                    oldVersion++;
                }
                // This is the last step, so there is no increment. It must match schemaVersion(3).
                if (oldVersion == 2L) {
                    schema.b("Kit")
                            .addField("tutorialUnlocked", boolean.class);
                }
            }
        });
        Realm.b(builder.build());
        // The realm field must be set before the two calls below, because both of them read it.
        realm = Realm.getDefaultInstance();

        // The bundled data is loaded first so that the download scan below also covers kits it has
        // just added.
        loadInitialData();
        refreshDownloadState();
    }

    /**
     * Only the first call builds the store, and any later context is ignored. getInstance returns
     * null until this has run.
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
     * Library kits are only ever switched to local here, never back. User kits are reset first, so
     * their flag always matches whether the folder under soundsPath exists.
     */
    private void refreshDownloadState(){
        ArrayList<Kit> kits = getLibraryKits();
        ArrayList<Kit> userkits = getUserKits();
        realm.a();
        for(Kit kit : kits){
            if(new File(KitFiles.kitSoundsPath + "/" +kit.getId()).exists()){
                kit.setLocal(true);
                realm.c(kit);
            }
        }
        for(Kit kit : userkits){
            kit.setLocal(false);
            if(new File(KitFiles.soundsPath + "/" + kit.getId()).exists()) {
                kit.setLocal(true);
            }
            realm.c(kit);
        }
        realm.d();
    }


    public void saveCategories(List<GroupCategory> categories) {
        Realm realm = Realm.getDefaultInstance();
        realm.a();
        for (GroupCategory category : categories) {
            realm.c(category);
        }
        realm.d();
    }

    public void saveGroupCategories(List<KitCategory> groupCategories) {
        Realm realm = Realm.getDefaultInstance();
        realm.a();
        for (KitCategory groupCategory : groupCategories) {
            realm.c(groupCategory);
        }
        realm.d();
    }

    /**
     * Every input kit is counted, so the result always equals kits.size(), whether the kit was
     * inserted or replaced.
     */
    public int upsertKits(List<Kit> kits) {
        Realm realm = Realm.getDefaultInstance();
        realm.a();
        int result = 0;
        for(Kit remoteKit : kits) {
            RealmQuery<Kit> query = realm.where(Kit.class)
                    .a("id", remoteKit.getId());
            Kit localKit = query.b();
            if(localKit == null) {
                realm.c(remoteKit);
            } else {
                // Download state lives only on the device, so it is carried over from the stored
                // copy before the feed copy replaces it.
                remoteKit.setLocalState(localKit.getLocalState());
                remoteKit.setLocal(localKit.isLocal());
                // The default kit stays a favorite whatever the feed says.
                if(remoteKit.getId().equals(getDefaultKit().getId())){
                    remoteKit.setFavorite(true);
                }
                realm.c(remoteKit);
            }
            result++;
        }
        realm.d();
        return result;
    }

    public long getLocalTimestamp() {
        // This returns 0 when nothing has been saved yet, so the first feed with a positive
        // timestamp is always applied.
        SharedPreferences prefs = context.getSharedPreferences("launchpad", Context.MODE_PRIVATE);
        return prefs.getLong("timestamp_b_23", 0);
    }

    public void loadInitialData() {
        // If reading fails, json stays null and Gson returns null for it, so nothing is applied.
        String json = null;
        try {
            InputStream is = context.getResources().openRawResource(R.raw.lights_initial_db);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        Gson gson = new GsonBuilder().create();
        KitFeedResponse initialDatabase = gson.fromJson(json, KitFeedResponse.class);
        if (initialDatabase == null) {
            return;
        }
        applyFeed(initialDatabase);
    }
    public void saveKitCategories(List<Category> categories) {
        Realm realm = Realm.getDefaultInstance();
        realm.a();
        for(Category category : categories) {
            realm.c(category);
        }
        realm.d();
    }

    public Kit getKitById(String id) {
        RealmQuery<Kit> query = realm.where(Kit.class)
                .a("id", id);
        Kit kit = query.b();
        if (kit == null) return null;
        return realm.a(kit);
    }

    /**
     * Unlike getKitById, deleted kits are never matched here.
     */
    public Kit getKitByShortId(String id) {
        RealmQuery<Kit> query = realm.where(Kit.class)
                .a("shortId", id)
                .a("deleted", false);
        Kit kit = query.b();
        if (kit == null) return null;
        return realm.a(kit);
    }

    public void saveKit(Kit kit){
        realm.a();
        realm.c(kit);
        realm.d();
    }

    /**
     * Only kits that are not deleted and not user kits are returned, newest createdAt first.
     */
    public ArrayList<Kit> getLibraryKits() {
        RealmQuery<Kit> query = realm.where(Kit.class)
                .a("isUserKit", false)
                .a("deleted", false);
        RealmResults<Kit> sorted = query.a("createdAt", Sort.DESCENDING);
        return new ArrayList<Kit>(realm.a(sorted));
    }

    /**
     * The returned kit always reports favorite, whether it was stored or built here.
     */
    public Kit getDefaultKit() {
        Kit kit = getKitById("478B5F06-AA4F-4B60-9651-A63633ADF66D");
        if (kit != null) {
            kit.setFavorite(true);
            return kit;
        }
        // Not stored yet: build the default kit in memory
        Kit defaultKit = new Kit();

        // The built kit uses the same id as the lookup above, so a later stored copy takes its
        // place.
        defaultKit.setId("478B5F06-AA4F-4B60-9651-A63633ADF66D");
        defaultKit.setName("Ahead");
        defaultKit.setSongName("Moving On");
        defaultKit.setArtistName("Marshmello");
        defaultKit.setVideoUrl("https://youtu.be/FQq4hDxEYg0");
        defaultKit.setVideoUrlOnChina("https://www.bilibili.com/video/av20467230/");
        defaultKit.setPrimaryColor("#f9d423");
        defaultKit.setSecondaryColor("#f83600");
        // The built kit counts as already local and not deleted.
        defaultKit.setLocal(true);
        defaultKit.setDeleted(false);
        defaultKit.setFavorite(true);
        return defaultKit;
    }

    public void restoreKit(String id) {
        RealmQuery<Kit> kit = realm.where(Kit.class)
                .a("id", id);
        final Kit queried = kit.b();
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Kit newKit = realm.a(queried);
                newKit.setDeleted(true);
                newKit.setLocal(false);
                realm.c(newKit);
            }
        });
    }

    /**
     * An unknown id does nothing.
     */
    public void favoriteKit(String id) {
        Kit kit = getKitById(id);
        if (kit != null) {
            kit.setFavorite(true);
            saveKit(kit);
        }
    }

    public void applyFeed(KitFeedResponse initialDatabase) {
        long localTimestamp = getLocalTimestamp();
        // The feed is applied only when it is strictly newer. An equal timestamp is skipped, so
        // the same bundled file is not applied twice.
        if (localTimestamp < initialDatabase.getTimestamp()) {
            favoriteKit(initialDatabase.getKits());
            saveKitCategories(initialDatabase.getCategories());
            saveCategories(initialDatabase.getCategoryGroups());
            saveGroupCategories(initialDatabase.getCategoryKits());
            // The timestamp is written last, so if an earlier save fails, the feed is applied
            // again on the next run. apply() updates the in-memory value at once and writes to
            // disk later.
            saveLocalTimestamp(initialDatabase.getTimestamp());
        }
    }

    public List<Kit> getAllKits() {
        RealmResults<Kit> kits = realm.where(Kit.class).a();
        return realm.a(kits);
    }

    public void saveLocalTimestamp(long timestamp) {
        SharedPreferences prefs = context.getSharedPreferences("launchpad", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("timestamp_b_23", timestamp);
        editor.apply();
    }

    /**
     * Only user kits that are not deleted are returned, newest createdAt first.
     */
    public ArrayList<Kit> getUserKits() {
        RealmQuery<Kit> query = realm.where(Kit.class)
                .a("isUserKit", true)
                .a("deleted", false);
        RealmResults<Kit> sorted = query.a("createdAt", Sort.DESCENDING);
        return new ArrayList<Kit>(realm.a(sorted));
    }
}
