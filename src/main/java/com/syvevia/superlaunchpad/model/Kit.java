package com.syvevia.superlaunchpad.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Model for the Kit.
 */

public class Kit extends RealmObject {

    /**
     * Read from the JSON "createdAt" key as a long. applyCreatedAt writes it and p() reads it.
     */
    @com.google.gson.annotations.SerializedName("createdAt")
    private long createdAt;

    @PrimaryKey
    @com.google.gson.annotations.SerializedName("id")
    private String id;

    @com.google.gson.annotations.SerializedName("name")
    private String name;

    @com.google.gson.annotations.SerializedName("title")
    private String title;

    @com.google.gson.annotations.SerializedName("subtitle")
    private String subtitle;

    @com.google.gson.annotations.SerializedName("youtubeUrl")
    private String youtubeUrl;

    @com.google.gson.annotations.SerializedName("bilibiliUrl")
    private String bilibiliUrl;

    @com.google.gson.annotations.SerializedName("shortId")
    private String shortId;

    /**
     * The kit sequence is a Realm list of byte arrays. D() and a(RealmList) expose it with a raw
     * type, so the element type is not checked there.
     */
    @com.google.gson.annotations.SerializedName("sequence")
    private RealmList<byte[]> sequence;

    /**
     * downloaded, loaded and installed have no SerializedName, so Gson maps them under their field
     * names.
     */
    public boolean downloaded;
    public boolean loaded;

    public boolean installed;

    /**
     * The JSON key here is "deleted", unlike "isDeleted" on the category models.
     */
    @com.google.gson.annotations.SerializedName("deleted")
    public boolean deleted;

    @com.google.gson.annotations.SerializedName("isUserKit")
    public boolean isUserKit;

    @com.google.gson.annotations.SerializedName("startColor")
    private String startColor;

    @com.google.gson.annotations.SerializedName("endColor")
    private String endColor;

    /**
     * Device-side flags, which queries name as written: the kit's sound folder exists, the user
     * marked it favourite, its tutorial is unlocked.
     */
    public boolean isLocal;
    public boolean isFavorite;
    public boolean tutorialUnlocked;

    /**
     * Instantiates a new Kit.
     */
    public Kit() {
        // On a managed proxy, injection must happen first, before d(false) and i(false) write
        // through the accessors.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // d(boolean) clears deleted and i(boolean) clears isUserKit. The overloads d(long) and
        // i(String) write createdAt and startColor instead, so the argument type decides the
        // field.
        d(false);
        i(false);
    }

    /**
     * Applies start color.
     *
     * @param startColor the start color
     */
    public void applyStartColor(String startColor) {
          // Passing a String makes this resolve to i(String), which sets startColor, not the
          // isUserKit flag.
          i(startColor);
    }

    /**
     * Applies subtitle.
     *
     * @param subtitle the subtitle
     */
    public void applySubtitle(String subtitle) {
        f(subtitle);
    }

    /**
     * Applies title.
     *
     * @param title the title
     */
    public void applyTitle(String title) {
        o(title);
    }

    /**
     * Applies youtube url.
     *
     * @param youtubeUrl the youtube url
     */
    public void applyYoutubeUrl(String youtubeUrl) {
        r(youtubeUrl);
    }


    /**
     * Applies the user kit flag.
     *
     * @param isUserKit the user kit flag
     */
    public void applyUserKit(boolean isUserKit) {
        // The boolean argument selects i(boolean), the isUserKit setter.
        i(isUserKit);
    }

    /**
     * isUserKit field.
     *
     * @return userKit
     */

    public boolean readUserKit() {
        return J();
    }

    public String readBilibiliUrl() {
        return m();
    }

    /**
     * endColor field.
     *
     * @return endColor
     */
    public String readEndColor() {
        return q();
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
     * name field.
     *
     * @return name
     */
    public String readName() {
        return f();
    }
    /**
     * shortId field.
     *
     * @return shortId
     */

    public String readShortId() {
        return w();
    }

    /**
     * sequence field.
     *
     * @return sequence
     */

    public RealmList<byte[]> readSequence() {
        return D();
    }

    /**
     * startColor field.
     *
     * @return startColor
     */
    public String readStartColor() {
        return C();
    }

    /**
     * subtitle field.
     *
     * @return subtitle
     */
    public String readSubtitle() {
        // r() is the subtitle getter, while r(String) is the youtubeUrl setter.
        return r();
    }


    /**
     * title field.
     *
     * @return title
     */
    public String readTitle() {
        return v();
    }

    /**
     * youtubeUrl field.
     *
     * @return youtubeUrl
     */
    public String readYoutubeUrl() {
        return B();
    }

    /**
     * installed field.
     *
     * @return installed
     */

    public boolean k() {
        return this.installed;
    }

    public void b(boolean installed) {
        this.installed = installed;
    }

    /**
     * installed field.
     *
     * @return installed
     */

    public boolean readInstalled() {
        return k();
    }


    public String B() {
        return this.youtubeUrl;
    }

    public void r(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public void applyBilibiliUrl(String bilibiliUrl) {
        h(bilibiliUrl);
    }

    public void h(String bilibiliUrl) {
        this.bilibiliUrl = bilibiliUrl;
    }

    public String m() {
        return this.bilibiliUrl;
    }

    public String r() {
        return this.subtitle;
    }

    public void f(String subtitle) {
        this.subtitle = subtitle;
    }

    public String v() {
        return this.title;
    }

    public void o(String title) {
        this.title = title;
    }

    public void applyShortId(String shortId) {
        m(shortId);
    }

    public String w() {
        return this.shortId;
    }

    public void m(String shortId) {
        this.shortId = shortId;
    }

    /**
     * Returns a raw RealmList, which readSequence hands back as RealmList<byte[]> without a check.
     */
    public RealmList D() {
        return this.sequence;
    }

    public void a(RealmList tracks) {
        this.sequence = tracks;
    }


    public boolean J() {
        return this.isUserKit;
    }

    public void i(boolean isUserKit) {
        this.isUserKit = isUserKit;
    }

    public boolean t() {
        return this.deleted;
    }

    public void d(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean z() {
        return this.downloaded;
    }

    public void g(boolean downloaded) {
        this.downloaded = downloaded;
    }
    public boolean G() {
        return this.loaded;
    }

    public void f(boolean loaded) {
        this.loaded = loaded;
    }


    public String C() {
        return this.startColor;
    }

    public void i(String startColor) {
           this.startColor = startColor;
    }

    public String q() {
        return this.endColor;
    }

    public void j(String endColor) {
        this.endColor = endColor;
    }

    public String f() {
        return this.name;
    }

    public void b(String name) {
        this.name = name;
    }

    public String a() {
        return this.id;
    }

    public void a(String id) {

        this.id = id;
    }

    public void applyCreatedAt(long createdAt) {
        // d(long) sets createdAt. applyDeleted uses d(boolean) instead.
        d(createdAt);
    }

    public long p() {
        return createdAt;
    }

    public void d(long createdAt) {
        this.createdAt = createdAt;
    }

    public void applyDeleted(boolean deleted) {
        d(deleted);
    }




    public void applyLoaded(boolean loaded) {
        f(loaded);
    }

    public void applyDownloaded(boolean downloaded) {
        g(downloaded);
    }

    public void applyEndColor(String endColor) {
        j(endColor);
    }

    public void applyId(String id) {
        a(id);
    }

    public void applyName(String name) {
        b(name);
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isTutorialUnlocked() {
        return tutorialUnlocked;
    }

    public void setTutorialUnlocked(boolean unlocked) {
        tutorialUnlocked = unlocked;
    }

    public boolean isDownloaded() {
        return z();
    }

    public boolean isLoaded() {
        return G();
    }

    /**
     * True while the kit's sounds are not on the device yet.
     */
    public boolean isDownloadRequired() {
        return !z();
    }
}
