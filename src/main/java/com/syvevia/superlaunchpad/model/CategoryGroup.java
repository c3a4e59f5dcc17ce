/*
 * Stores one link between a group and a category in Realm, with an order, a deletion flag and a
 * timestamp, each parsed by Gson from the key in its annotation. A Realm proxy overrides the
 * realmGet$ and realmSet$ pairs; getCategoryId is the only public getter and reads through its
 * pair. The constructor only injects the proxy context and sets no defaults, so strings missing
 * from the JSON stay null.
 */
package com.syvevia.superlaunchpad.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class CategoryGroup extends RealmObject {

    /**
     * id is the Realm primary key and must be unique; groupId and categoryId are plain strings, so
     * Realm does not check that they name existing rows.
     */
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
        // A plain new CategoryGroup skips this; only a generated proxy runs the injection.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * categoryId field.
     *
     * @return categoryId
     */

    public String getCategoryId() {
        // Goes through realmGet$categoryId() so that a Realm proxy returns its stored categoryId
        // rather than the plain field.
        return realmGet$categoryId();
    }

    public String realmGet$groupId() {
        return this.groupId;
    }

    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    public String realmGet$categoryId() {
        return this.categoryId;
    }

    public void realmSet$categoryId(String categoryId) {
        this.categoryId = categoryId;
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
