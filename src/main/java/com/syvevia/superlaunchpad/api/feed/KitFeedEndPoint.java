/*
 * Retrofit GET for the kit feed that sends a timestamp and parses a KitFeedResponse.
 */
package com.syvevia.superlaunchpad.api.feed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface KitFeedEndPoint {
    @GET("api/fetch")
    Call<KitFeedResponse> fetchFeed(@Query("timestamp") long timestamp);
}
