package com.syvevia.superlaunchpad.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Model for Category for the Kit.
 */

public class KitCategory extends RealmObject {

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
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * kitId field.
     *
     * @return kitId
     */
    public String readKitId() {
        return s();
    }

    public String g() {
        return this.categoryId;
    }

    public void c(String categoryId) {
        this.categoryId = categoryId;
    }

    public String s() {
        return this.kitId;
    }

    public void t(String kitId) {
        this.kitId = kitId;
    }

    public long d() {
        return this.order;
    }

    public void a(long order) {
        this.order = order;
    }

    public String a() {
        return this.id;
    }

    public void a(String id) {
        this.id = id;
    }

    public boolean b() {
        return this.isDeleted;
    }

    public void a(boolean deleted) {
        this.isDeleted = deleted;
    }

    public long c() {
        return detailTimestamp;
    }

    public void b(long detailTimestamp) {
        this.detailTimestamp = detailTimestamp;
    }
}
