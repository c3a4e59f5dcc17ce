package com.syvevia.superlaunchpad.model;

/**
 * Model for the Kit.
 */

public class KitSummary {

    /**
     * This model is plain Gson and is not stored in Realm.
     */
    @com.google.gson.annotations.SerializedName("id")
    private String id;

    @com.google.gson.annotations.SerializedName("name")
    private String name;

    @com.google.gson.annotations.SerializedName("title")
    private String title;

    @com.google.gson.annotations.SerializedName("subtitle")
    private String subtitle;

    @com.google.gson.annotations.SerializedName("downloads")
    private long downloads;

    @com.google.gson.annotations.SerializedName("shortId")
    private String shortId;


    @com.google.gson.annotations.SerializedName("startColor")
    private String startColor;

    @com.google.gson.annotations.SerializedName("endColor")
    private String endColor;

    /**
     * The JSON "createdAt" timestamp as a long.
     */
    @com.google.gson.annotations.SerializedName("createdAt")
    private long createdAt;


    /**
     * Get create at long.
     *
     * @return the long
     */
    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Get downloads long.
     *
     * @return the long
     */
    public long getDownloads() {
        return downloads;
    }

    /**
     * Get end color string.
     *
     * @return the string
     */
    public String getEndColor() {
        return endColor;
    }

    /**
     * Get id string.
     *
     * @return the string
     */
    public String getId() {
        return id;
    }

    /**
     * Get name string.
     *
     * @return the string
     */
    public String getName() {
        return name;
    }

    /**
     * Get short id string.
     *
     * @return the string
     */
    public String getShortId() {
        return shortId;
    }

    /**
     * Get start color string.
     *
     * @return the string
     */
    public String getStartColor() {
        return startColor;
    }

    /**
     * Get subtitle string.
     *
     * @return the string
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Get title string.
     *
     * @return the string
     */
    public String getTitle() {
        return title;
    }




}
