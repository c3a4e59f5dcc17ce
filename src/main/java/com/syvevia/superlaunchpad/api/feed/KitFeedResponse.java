/*
 * Gson model of the feed reply. Kits, categories, kit-to-category links and category groups arrive
 * as separate lists, and each is read through its own getter. Any list missing from the JSON stays
 * null, not empty.
 */
package com.syvevia.superlaunchpad.api.feed;

import com.google.gson.annotations.SerializedName;
import com.syvevia.superlaunchpad.model.Category;
import com.syvevia.superlaunchpad.model.CategoryGroup;
import com.syvevia.superlaunchpad.model.Kit;
import com.syvevia.superlaunchpad.model.KitCategory;

import java.util.List;

public class KitFeedResponse {
    @SerializedName("kits")
    private List<Kit> kits;

    @SerializedName("categories")
    private List<Category> categories;

    @SerializedName("categoryKits")
    private List<KitCategory> categoryKits;

    @SerializedName("categoryGroups")
    private List<CategoryGroup> categoryGroups;

    /**
     * A primitive field, so a missing timestamp reads as 0.
     */
    @SerializedName("timestamp")
    private long timestamp;

    public List<Category> getCategories() {
        return categories;
    }

    public List<CategoryGroup> getCategoryGroups() {
        return categoryGroups;
    }

    public List<KitCategory> getCategoryKits() {
        return categoryKits;
    }

    public List<Kit> getKits() {
        return kits;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
