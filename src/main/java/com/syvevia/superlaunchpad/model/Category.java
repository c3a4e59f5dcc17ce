package com.syvevia.superlaunchpad.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored category filled by Gson from the JSON keys listed. The single-letter methods are
 * the field accessors. The read* methods are public wrappers that go through those accessors.
 */
public class Category extends RealmObject {

    @com.google.gson.annotations.SerializedName("filter")
    private String filter;

    @com.google.gson.annotations.SerializedName("showInRelated")
    private boolean showInRelated;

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

    @com.google.gson.annotations.SerializedName("highlightKitId")
    private String highlightKitId;

    @com.google.gson.annotations.SerializedName("highlightUrl")
    private String highlightUrl;

    @com.google.gson.annotations.SerializedName("highlightCategoryId")
    private String highlightCategoryId;

    @com.google.gson.annotations.SerializedName("highlightUrlOnChina")
    private String highlightUrlOnChina;

    @com.google.gson.annotations.SerializedName("backgroundUrl")
    private String backgroundUrl;

    @com.google.gson.annotations.SerializedName("urlBackgroundChina")
    private String urlBackgroundChina;

    @com.google.gson.annotations.SerializedName("order")
    private long order;

    @com.google.gson.annotations.SerializedName("thumbUrl")
    private String thumbUrl;

    @PrimaryKey
    @com.google.gson.annotations.SerializedName("id")
    private String id;

    /**
     * The JSON key and the field name, which queries use, are both "isDeleted".
     */
    @com.google.gson.annotations.SerializedName("isDeleted")
    private boolean isDeleted;

    @com.google.gson.annotations.SerializedName("detailTimestamp")
    private long detailTimestamp;

    /**
     * Instantiates a new Category.
     */
    public Category() {
        // On a Realm-managed proxy the object context has to be injected before any accessor runs.
        // This is why it comes before the name assignment below.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // b(String) is the name setter. It gives name a non-null starting value.
        b("");
    }

    public long I() {
        return this.type;
    }

    public boolean n() {
        return this.showInRelated;
    }

    public boolean F() {
        return showInFeed;
    }

    public void h(boolean showInFeed) {
        this.showInFeed = showInFeed;
    }

    public void c(boolean showInRelated) {
        this.showInRelated = showInRelated;
    }

    /**
     * c is overloaded: c(boolean) writes showInRelated and c(long) writes type. The argument type
     * alone decides which field changes.
     */
    public void c(long type) {
        this.type = type;
    }

    public String y() {
        return this.filter;
    }

    public void q(String filter) {
        this.filter = filter;
    }

    public String A() {
        return this.sort;
    }

    public boolean K() {
        return this.sortAscending;
    }

    public void e(boolean sortAscending) {
        this.sortAscending = sortAscending;
    }

    /**
     * e(String) writes sort, while e(boolean) writes sortAscending.
     */
    public void e(String sort) {
        this.sort = sort;
    }

    /**
     * o() returns the China background URL, not backgroundUrl. readBackgroundUrl goes through u()
     * instead.
     */
    public String o() {
        return this.urlBackgroundChina;
    }

    public void s(String urlBackgroundChina) {
        this.urlBackgroundChina = urlBackgroundChina;
    }

    public String l() {
        return this.highlightUrlOnChina;
    }

    public void n(String highlightUrlOnChina) {
        this.highlightUrlOnChina = highlightUrlOnChina;
    }

    public String H() {
        return this.highlightKitId;
    }

    public void p(String highlightKitId) {
        this.highlightKitId = highlightKitId;
    }

    public String f() {
        return this.name;
    }

    public void b(String name) {
        this.name = name;
    }

    public String E() {
        return this.thumbUrl;
    }

    public void u(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String a() {
        return this.id;
    }

    public void a(String id) {
        this.id = id;
    }

    public String j() {
        return this.highlightUrl;
    }

    public void l(String highlightUrl) {
        this.highlightUrl = highlightUrl;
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

    public String L() {
        return this.highlightCategoryId;
    }

    public void k(String highlightCategoryId) {
        this.highlightCategoryId = highlightCategoryId;
    }

    public long d() {
        return this.order;
    }

    public void a(long order) {
        this.order = order;
    }

    /**
     * backgroundUrl field.
     *
     * @return backgroundUrl
     */

    public String readBackgroundUrl() {
        // Reads through u() rather than the field, so a Realm proxy that overrides u() returns its
        // stored value.
        return u();
    }

    public String u() {
        return this.backgroundUrl;
    }

    public void g(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String readUrlBackgroundChina() {
        return o();
    }

    /**
     * highlightUrlOnChina field.
     *
     * @return highlightUrlOnChina
     */

    public String readHighlightUrlOnChina() {
        return l();
    }

    public String readHighlightKitId() {
        return H();
    }
    /**
     * name field.
     *
     * @return name
     */
    public String readName() {
        return f();
    }

    /**
     * id field.
     *
     * @return id
     */
    public String readId() {
        return a();
    }
    /**
     * highlightUrl field.
     *
     * @return highlightUrl
     */

    public String readHighlightUrl() {
        return j();
    }



    /**
     * type field.
     *
     * @return type
     */

    public long readType() {
        return I();
    }

    /**
     * sortAscending field.
     *
     * @return sortAscending
     */

    public boolean readSortAscending() {
        return K();
    }

    public String readHighlightCategoryId() {
        return L();
    }

    /**
     * thumbUrl field.
     *
     * @return thumbUrl
     */

    public String  readThumbUrl() {
        return E();
    }

}
