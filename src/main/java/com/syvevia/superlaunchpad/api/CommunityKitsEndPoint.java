/*
 * Retrofit GET for community user kits, paged by a skip offset and filtered by a query string.
 */
package com.syvevia.superlaunchpad.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommunityKitsEndPoint {
    @GET("api/UserKits/community")
    Call<CommunityKitsResponse> fetchCommunityKits(@Query("skip") double skip, @Query("query") String query);
}
