package com.syvevia.superlaunchpad.model;

import io.realm.RealmObject;
import io.realm.f_2;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored category filled by Gson from the JSON keys listed. The single-letter overrides are
 * the accessors the Realm interface requires. The read* methods are public wrappers that go
 * through those accessors.
 */
public class Category extends RealmObject implements f_2 {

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

    @com.google.gson.annotations.SerializedName("id")
    private String id;

    /**
     * The JSON key is "isDeleted" while the field is deleted. The field can be renamed as long as
     * the annotation keeps the key.
     */
    @com.google.gson.annotations.SerializedName("isDeleted")
    private boolean deleted;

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

    @Override
    public long I() {
        return this.type;
    }

    @Override
    public boolean n() {
        return this.showInRelated;
    }

    @Override
    public boolean F() {
        return showInFeed;
    }

    @Override
    public void h(boolean showInFeed) {
        this.showInFeed = showInFeed;
    }

    @Override
    public void c(boolean showInRelated) {
        this.showInRelated = showInRelated;
    }

    /**
     * c is overloaded: c(boolean) writes showInRelated and c(long) writes type. The argument type
     * alone decides which field changes.
     */
    @Override
    public void c(long type) {
        this.type = type;
    }

    @Override
    public String y() {
        return this.filter;
    }

    @Override
    public void q(String filter) {
        this.filter = filter;
    }

    @Override
    public String A() {
        return this.sort;
    }

    @Override
    public boolean K() {
        return this.sortAscending;
    }

    @Override
    public void e(boolean sortAscending) {
        this.sortAscending = sortAscending;
    }

    /**
     * e(String) writes sort, while e(boolean) writes sortAscending.
     */
    @Override
    public void e(String sort) {
        this.sort = sort;
    }

    /**
     * o() returns the China background URL, not backgroundUrl. readBackgroundUrl goes through u()
     * instead.
     */
    @Override
    public String o() {
        return this.urlBackgroundChina;
    }

    @Override
    public void s(String urlBackgroundChina) {
        this.urlBackgroundChina = urlBackgroundChina;
    }

    @Override
    public String l() {
        return this.highlightUrlOnChina;
    }

    @Override
    public void n(String highlightUrlOnChina) {
        this.highlightUrlOnChina = highlightUrlOnChina;
    }

    @Override
    public String H() {
        return this.highlightKitId;
    }

    @Override
    public void p(String highlightKitId) {
        this.highlightKitId = highlightKitId;
    }

    @Override
    public String f() {
        return this.name;
    }

    @Override
    public void b(String name) {
        this.name = name;
    }

    @Override
    public String E() {
        return this.thumbUrl;
    }

    @Override
    public void u(String thumbUrl) {
        this.thumbUrl = thumbUrl;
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
    public String j() {
        return this.highlightUrl;
    }

    @Override
    public void l(String highlightUrl) {
        this.highlightUrl = highlightUrl;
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

    @Override
    public String L() {
        return this.highlightCategoryId;
    }

    @Override
    public void k(String highlightCategoryId) {
        this.highlightCategoryId = highlightCategoryId;
    }

    @Override
    public long d() {
        return this.order;
    }

    @Override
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

    @Override
    public String u() {
        return this.backgroundUrl;
    }

    @Override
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
