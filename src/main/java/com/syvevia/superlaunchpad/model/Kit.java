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
     * Read from the JSON "createdAt" key as a long. setCreatedAt writes it and realmGet$createdAt()
     * reads it.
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
     * The kit sequence is a Realm list of byte arrays. realmGet$sequence() and
     * realmSet$sequence(RealmList) expose it with a raw type, so the element type is not checked
     * there.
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
        // On a managed proxy, injection must happen first, before the deleted and isUserKit flags
        // are written through the accessors.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$deleted(false);
        realmSet$isUserKit(false);
    }

    /**
     * Sets the start color.
     *
     * @param startColor the start color
     */
    public void setStartColor(String startColor) {
          realmSet$startColor(startColor);
    }

    /**
     * Sets the subtitle.
     *
     * @param subtitle the subtitle
     */
    public void setSubtitle(String subtitle) {
        realmSet$subtitle(subtitle);
    }

    /**
     * Sets the title.
     *
     * @param title the title
     */
    public void setTitle(String title) {
        realmSet$title(title);
    }

    /**
     * Sets the youtube url.
     *
     * @param youtubeUrl the youtube url
     */
    public void setYoutubeUrl(String youtubeUrl) {
        realmSet$youtubeUrl(youtubeUrl);
    }


    /**
     * Sets the user kit flag.
     *
     * @param isUserKit the user kit flag
     */
    public void setUserKit(boolean isUserKit) {
        realmSet$isUserKit(isUserKit);
    }

    /**
     * isUserKit field.
     *
     * @return userKit
     */

    public boolean isUserKit() {
        return realmGet$isUserKit();
    }

    public String getBilibiliUrl() {
        return realmGet$bilibiliUrl();
    }

    /**
     * endColor field.
     *
     * @return endColor
     */
    public String getEndColor() {
        return realmGet$endColor();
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
     * name field.
     *
     * @return name
     */
    public String getName() {
        return realmGet$name();
    }
    /**
     * shortId field.
     *
     * @return shortId
     */

    public String getShortId() {
        return realmGet$shortId();
    }

    /**
     * sequence field.
     *
     * @return sequence
     */

    public RealmList<byte[]> getSequence() {
        return realmGet$sequence();
    }

    /**
     * startColor field.
     *
     * @return startColor
     */
    public String getStartColor() {
        return realmGet$startColor();
    }

    /**
     * subtitle field.
     *
     * @return subtitle
     */
    public String getSubtitle() {
        return realmGet$subtitle();
    }


    /**
     * title field.
     *
     * @return title
     */
    public String getTitle() {
        return realmGet$title();
    }

    /**
     * youtubeUrl field.
     *
     * @return youtubeUrl
     */
    public String getYoutubeUrl() {
        return realmGet$youtubeUrl();
    }

    /**
     * installed field.
     *
     * @return installed
     */

    public boolean realmGet$installed() {
        return this.installed;
    }

    public void realmSet$installed(boolean installed) {
        this.installed = installed;
    }

    /**
     * installed field.
     *
     * @return installed
     */

    public boolean isInstalled() {
        return realmGet$installed();
    }


    public String realmGet$youtubeUrl() {
        return this.youtubeUrl;
    }

    public void realmSet$youtubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public void setBilibiliUrl(String bilibiliUrl) {
        realmSet$bilibiliUrl(bilibiliUrl);
    }

    public void realmSet$bilibiliUrl(String bilibiliUrl) {
        this.bilibiliUrl = bilibiliUrl;
    }

    public String realmGet$bilibiliUrl() {
        return this.bilibiliUrl;
    }

    public String realmGet$subtitle() {
        return this.subtitle;
    }

    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String realmGet$title() {
        return this.title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void setShortId(String shortId) {
        realmSet$shortId(shortId);
    }

    public String realmGet$shortId() {
        return this.shortId;
    }

    public void realmSet$shortId(String shortId) {
        this.shortId = shortId;
    }

    /**
     * Returns a raw RealmList, which getSequence hands back as RealmList<byte[]> without a check.
     */
    public RealmList realmGet$sequence() {
        return this.sequence;
    }

    public void realmSet$sequence(RealmList tracks) {
        this.sequence = tracks;
    }


    public boolean realmGet$isUserKit() {
        return this.isUserKit;
    }

    public void realmSet$isUserKit(boolean isUserKit) {
        this.isUserKit = isUserKit;
    }

    public boolean realmGet$deleted() {
        return this.deleted;
    }

    public void realmSet$deleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean realmGet$downloaded() {
        return this.downloaded;
    }

    public void realmSet$downloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
    public boolean realmGet$loaded() {
        return this.loaded;
    }

    public void realmSet$loaded(boolean loaded) {
        this.loaded = loaded;
    }


    public String realmGet$startColor() {
        return this.startColor;
    }

    public void realmSet$startColor(String startColor) {
           this.startColor = startColor;
    }

    public String realmGet$endColor() {
        return this.endColor;
    }

    public void realmSet$endColor(String endColor) {
        this.endColor = endColor;
    }

    public String realmGet$name() {
        return this.name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$id() {
        return this.id;
    }

    public void realmSet$id(String id) {

        this.id = id;
    }

    public void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    public long realmGet$createdAt() {
        return createdAt;
    }

    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeleted(boolean deleted) {
        realmSet$deleted(deleted);
    }




    public void setLoaded(boolean loaded) {
        realmSet$loaded(loaded);
    }

    public void setDownloaded(boolean downloaded) {
        realmSet$downloaded(downloaded);
    }

    public void setEndColor(String endColor) {
        realmSet$endColor(endColor);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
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
        return realmGet$downloaded();
    }

    public boolean isLoaded() {
        return realmGet$loaded();
    }

    /**
     * True while the kit's sounds are not on the device yet.
     */
    public boolean isDownloadRequired() {
        return !realmGet$downloaded();
    }
}
