/*
 * Retrofit GET for the kit list, sending a timestamp and leaving the body untyped.
 */
package com.syvevia.superlaunchpad.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface KitsEndpoint {

    @GET("api/kits/list")
    Call<Object> fetchSuperKits(@Query("timestamp") long timestamp);

}
