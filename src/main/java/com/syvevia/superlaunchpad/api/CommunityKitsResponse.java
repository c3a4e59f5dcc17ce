/*
 * Gson model for the community kits reply; the JSON "result" array maps onto results, which stays
 * null when that array is absent.
 */
package com.syvevia.superlaunchpad.api;

import com.google.gson.annotations.SerializedName;
import com.syvevia.superlaunchpad.model.KitSummary;

import java.util.List;

public class CommunityKitsResponse {
    @SerializedName("result")
    private List<KitSummary> results;

    public List<KitSummary> getResults() {
        return results;
    }
}
