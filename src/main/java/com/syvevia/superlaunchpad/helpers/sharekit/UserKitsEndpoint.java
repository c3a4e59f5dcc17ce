/*
 * Declares the Retrofit HTTP API used for sharing kits. It registers a kit by form fields, gets an
 * upload credential, PUTs a body to a full URL and fetches a shared kit by short id. Retrofit
 * generates the implementation, and paths are relative to the base URL of the Retrofit instance
 * that builds it, except for upload, whose URL is passed on each call.
 */
package com.syvevia.superlaunchpad.helpers.sharekit;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UserKitsEndpoint {

    /**
     * Form fields are sent as name/value pairs.
     */
    @FormUrlEncoded
    @POST("api/userkits")
    Call<KitResponse> saveKit (
                                @Field("name") String name,
                               @Field("id") String id,
                               @Field("title") String title,
                               @Field("subtitle") String subtitle,
                               @Field("startColor") String startColor,
                               @Field("endColor") String endColor);

    /**
     * The kit id is sent as the key query parameter.
     */
    @GET("credential")
    Call<String> getCredential (
            @Query("key") String id
    );

    @PUT
    Call<String> upload (
            @Url String url,
            @Body RequestBody body
    );

    /**
     * shortId is substituted into the path, so abc fetches api/userKits/abc.
     */
    @GET("api/userKits/{shortId}")
    Call<KitResponse> fetchSuperKit (@Path("shortId") String shortId);

}
