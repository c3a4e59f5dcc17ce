package com.syvevia.superlaunchpad.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.r;

/**
 * Model for Category for the Kit.
 */

public class KitCategory extends RealmObject implements r {

    @com.google.gson.annotations.SerializedName("id")
    private String id;

    @com.google.gson.annotations.SerializedName("kitId")
    private String kitId;

    @com.google.gson.annotations.SerializedName("categoryId")
    private String categoryId;

    @com.google.gson.annotations.SerializedName("order")
    private long order;

    @com.google.gson.annotations.SerializedName("isDeleted")
    private boolean deleted;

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

    @Override
    public String g() {
        return this.categoryId;
    }

    @Override
    public void c(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String s() {
        return this.kitId;
    }

    @Override
    public void t(String kitId) {
        this.kitId = kitId;
    }

    @Override
    public long d() {
        return this.order;
    }

    @Override
    public void a(long order) {
        this.order = order;
    }

    @Override
    public String a() {
        return this.id;
    }

    @Override
    public void a(String id) {
        this.id = id;
    }

    @Override
    public boolean b() {
        return this.deleted;
    }

    @Override
    public void a(boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public long c() {
        return detailTimestamp;
    }

    @Override
    public void b(long detailTimestamp) {
        this.detailTimestamp = detailTimestamp;
    }
}
