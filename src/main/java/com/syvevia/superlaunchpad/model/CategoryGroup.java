package com.syvevia.superlaunchpad.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored link between a group and a category. It holds the link's position in order and a
 * soft-delete flag read from "isDeleted".
 */
public class CategoryGroup extends RealmObject {

    @PrimaryKey
    @com.google.gson.annotations.SerializedName("id")
    private String id;

    @com.google.gson.annotations.SerializedName("groupId")
    private String groupId;

    @com.google.gson.annotations.SerializedName("categoryId")
    private String categoryId;

    @com.google.gson.annotations.SerializedName("order")
    private long order;

    @com.google.gson.annotations.SerializedName("isDeleted")
    private boolean isDeleted;

    @com.google.gson.annotations.SerializedName("detailTimestamp")
    private long detailTimestamp;

    /**
     * Instantiates a new CategoryGroup.
     */
    public CategoryGroup() {
        // Context injection must run before any accessor is used on a managed proxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * categoryId field.
     *
     * @return categoryId
     */

    public String readCategoryId() {
        // Goes through g() so that a Realm proxy returns its stored categoryId rather than the
        // plain field.
        return g();
    }

    public String i() {
        return this.groupId;
    }

    public void d(String groupId) {
        this.groupId = groupId;
    }

    public String g() {
        return this.categoryId;
    }

    public void c(String categoryId) {
        this.categoryId = categoryId;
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
