/*
 * Holds one kit record as Gson reads it from a JSON reply: each field is filled from the key named
 * in its annotation, stays null when that key is absent, and is exposed only through getters.
 */
package com.syvevia.superlaunchpad.helpers.sharekit;

import com.google.gson.annotations.SerializedName;

public class KitResponse {

    public String getShortId() {
        return shortId;
    }

    public String getId() {
        return id;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getEndColor() {
        return endColor;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Each SerializedName key equals its field name, so renaming a Java field does not change the
     * JSON key Gson reads.
     */
    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "shortId")
    private String shortId;

    @SerializedName(value = "startColor")
    private String startColor;

    @SerializedName(value = "endColor")
    private String endColor;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "subtitle")
    private String subtitle;

}
