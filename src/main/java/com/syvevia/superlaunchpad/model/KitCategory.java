/*
 * Stores one link between a kit and a category in Realm, with an order, a deletion flag and a
 * timestamp, each bound by Gson to the JSON key in its annotation. Realm reads and writes through
 * the realmGet$ and realmSet$ pairs. getKitId is the only public getter and goes through
 * realmGet$kitId, so a proxy serves its stored value.
 */
package com.syvevia.superlaunchpad.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Model for Category for the Kit.
 */

public class KitCategory extends RealmObject {

    /**
     * id is the primary key and is unique among stored KitCategory rows; kitId and categoryId are
     * plain strings, so Realm does not check that they name existing rows.
     */
    @PrimaryKey
    @com.google.gson.annotations.SerializedName("id")
    private String id;

    @com.google.gson.annotations.SerializedName("kitId")
    private String kitId;

    @com.google.gson.annotations.SerializedName("categoryId")
    private String categoryId;

    @com.google.gson.annotations.SerializedName("order")
    private long order;

    @com.google.gson.annotations.SerializedName("isDeleted")
    private boolean isDeleted;

    @com.google.gson.annotations.SerializedName("detailTimestamp")
    private long detailTimestamp;

    /**
     * Instantiates a new KitCategory.
     */
    public KitCategory() {
        // Only a generated proxy subclass runs this; no field gets a default, so strings missing
        // from the JSON stay null.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * kitId field.
     *
     * @return kitId
     */
    public String getKitId() {
        return realmGet$kitId();
    }

    public String realmGet$categoryId() {
        return this.categoryId;
    }

    public void realmSet$categoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String realmGet$kitId() {
        return this.kitId;
    }

    public void realmSet$kitId(String kitId) {
        this.kitId = kitId;
    }

    public long realmGet$order() {
        return this.order;
    }

    public void realmSet$order(long order) {
        this.order = order;
    }

    public String realmGet$id() {
        return this.id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public boolean realmGet$isDeleted() {
        return this.isDeleted;
    }

    public void realmSet$isDeleted(boolean deleted) {
        this.isDeleted = deleted;
    }

    public long realmGet$detailTimestamp() {
        return detailTimestamp;
    }

    public void realmSet$detailTimestamp(long detailTimestamp) {
        this.detailTimestamp = detailTimestamp;
    }
}
