/*
 * Holds one category record that Realm stores and Gson parses, with each field bound to the JSON
 * key named in its SerializedName annotation. The public getters call the realmGet$ methods
 * instead of reading fields, so a managed proxy, which overrides those methods, serves the values
 * it has stored. The constructor injects the proxy's object context before its first write, which
 * gives name an empty string. Several fields, among them filter, sort, showInFeed, order and
 * detailTimestamp, have only the realm accessors and no public getter.
 */
package com.syvevia.superlaunchpad.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored category filled by Gson from the JSON keys listed. The realmGet$/realmSet$ methods
 * are the field accessors. The get* methods are public wrappers that go through those accessors.
 */
public class Category extends RealmObject {

    @com.google.gson.annotations.SerializedName("filter")
    private String filter;

    /**
     * A key missing from the JSON leaves its boolean false and its long 0, because Gson writes
     * only the keys that are present.
     */
    @com.google.gson.annotations.SerializedName("showInRelated")
    private boolean showInRelated;

    /**
     * type is a raw long; getType returns it through realmGet$type with no range check here.
     */
    @com.google.gson.annotations.SerializedName("type")
    private long type;

    @com.google.gson.annotations.SerializedName("showInFeed")
    private boolean showInFeed;

    @com.google.gson.annotations.SerializedName("sortAscending")
    private boolean sortAscending;

    @com.google.gson.annotations.SerializedName("sort")
    private String sort;

    @com.google.gson.annotations.SerializedName("name")
    private String name;

    /**
     * Each highlight field stays null when its key is missing, since the constructor gives a
     * starting value only to name.
     */
    @com.google.gson.annotations.SerializedName("highlightKitId")
    private String highlightKitId;

    @com.google.gson.annotations.SerializedName("highlightUrl")
    private String highlightUrl;

    @com.google.gson.annotations.SerializedName("highlightCategoryId")
    private String highlightCategoryId;

    /**
     * The China variants are separate fields beside highlightUrl and backgroundUrl;
     * getHighlightUrlOnChina and getUrlBackgroundChina return them, and nothing here chooses
     * between a field and its variant.
     */
    @com.google.gson.annotations.SerializedName("highlightUrlOnChina")
    private String highlightUrlOnChina;

    @com.google.gson.annotations.SerializedName("backgroundUrl")
    private String backgroundUrl;

    @com.google.gson.annotations.SerializedName("urlBackgroundChina")
    private String urlBackgroundChina;

    /**
     * order and detailTimestamp are longs, so JSON values beyond the int range fit without
     * overflow.
     */
    @com.google.gson.annotations.SerializedName("order")
    private long order;

    @com.google.gson.annotations.SerializedName("thumbUrl")
    private String thumbUrl;

    /**
     * Realm requires id to be unique among stored Category objects; a plain copy of a second
     * object with the same id is rejected unless Realm is asked to update.
     */
    @PrimaryKey
    @com.google.gson.annotations.SerializedName("id")
    private String id;

    /**
     * The JSON key and the field name, which queries use, are both "isDeleted".
     */
    @com.google.gson.annotations.SerializedName("isDeleted")
    private boolean isDeleted;

    /**
     * Like isDeleted, this field is exposed only through its realmGet$ and realmSet$ methods.
     */
    @com.google.gson.annotations.SerializedName("detailTimestamp")
    private long detailTimestamp;

    /**
     * Instantiates a new Category.
     */
    public Category() {
        // Only a Realm-generated proxy subclass passes this check; a Category built with new skips
        // it and keeps its own fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Gives name a non-null starting value.
        realmSet$name("");
    }

    public long realmGet$type() {
        return this.type;
    }

    public boolean realmGet$showInRelated() {
        return this.showInRelated;
    }

    public boolean realmGet$showInFeed() {
        return showInFeed;
    }

    public void realmSet$showInFeed(boolean showInFeed) {
        this.showInFeed = showInFeed;
    }

    public void realmSet$showInRelated(boolean showInRelated) {
        this.showInRelated = showInRelated;
    }

    public void realmSet$type(long type) {
        this.type = type;
    }

    public String realmGet$filter() {
        return this.filter;
    }

    public void realmSet$filter(String filter) {
        this.filter = filter;
    }

    public String realmGet$sort() {
        return this.sort;
    }

    public boolean realmGet$sortAscending() {
        return this.sortAscending;
    }

    public void realmSet$sortAscending(boolean sortAscending) {
        this.sortAscending = sortAscending;
    }

    public void realmSet$sort(String sort) {
        this.sort = sort;
    }

    public String realmGet$urlBackgroundChina() {
        return this.urlBackgroundChina;
    }

    public void realmSet$urlBackgroundChina(String urlBackgroundChina) {
        this.urlBackgroundChina = urlBackgroundChina;
    }

    public String realmGet$highlightUrlOnChina() {
        return this.highlightUrlOnChina;
    }

    public void realmSet$highlightUrlOnChina(String highlightUrlOnChina) {
        this.highlightUrlOnChina = highlightUrlOnChina;
    }

    public String realmGet$highlightKitId() {
        return this.highlightKitId;
    }

    public void realmSet$highlightKitId(String highlightKitId) {
        this.highlightKitId = highlightKitId;
    }

    public String realmGet$name() {
        return this.name;
    }

    /**
     * The constructor also goes through this setter to give name its starting empty string, so a
     * proxy records that value too.
     */
    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$thumbUrl() {
        return this.thumbUrl;
    }

    public void realmSet$thumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String realmGet$id() {
        return this.id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String realmGet$highlightUrl() {
        return this.highlightUrl;
    }

    public void realmSet$highlightUrl(String highlightUrl) {
        this.highlightUrl = highlightUrl;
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

    public String realmGet$highlightCategoryId() {
        return this.highlightCategoryId;
    }

    public void realmSet$highlightCategoryId(String highlightCategoryId) {
        this.highlightCategoryId = highlightCategoryId;
    }

    public long realmGet$order() {
        return this.order;
    }

    public void realmSet$order(long order) {
        this.order = order;
    }

    /**
     * backgroundUrl field.
     *
     * @return backgroundUrl
     */

    public String getBackgroundUrl() {
        // Reads through realmGet$backgroundUrl() rather than the field, so a Realm proxy that
        // overrides it returns its stored value.
        return realmGet$backgroundUrl();
    }

    public String realmGet$backgroundUrl() {
        return this.backgroundUrl;
    }

    public void realmSet$backgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getUrlBackgroundChina() {
        return realmGet$urlBackgroundChina();
    }

    /**
     * highlightUrlOnChina field.
     *
     * @return highlightUrlOnChina
     */

    public String getHighlightUrlOnChina() {
        return realmGet$highlightUrlOnChina();
    }

    public String getHighlightKitId() {
        return realmGet$highlightKitId();
    }
    /**
     * name field.
     *
     * @return name
     */
    public String getName() {
        return realmGet$name();
    }

    /**
     * id field.
     *
     * @return id
     */
    public String getId() {
        return realmGet$id();
    }
    /**
     * highlightUrl field.
     *
     * @return highlightUrl
     */

    public String getHighlightUrl() {
        return realmGet$highlightUrl();
    }



    /**
     * type field.
     *
     * @return type
     */

    public long getType() {
        return realmGet$type();
    }

    /**
     * sortAscending field.
     *
     * @return sortAscending
     */

    public boolean isSortAscending() {
        return realmGet$sortAscending();
    }

    public String getHighlightCategoryId() {
        return realmGet$highlightCategoryId();
    }

    /**
     * thumbUrl field.
     *
     * @return thumbUrl
     */

    public String  getThumbUrl() {
        return realmGet$thumbUrl();
    }

}
