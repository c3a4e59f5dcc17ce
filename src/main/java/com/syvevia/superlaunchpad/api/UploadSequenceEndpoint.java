/*
 * Retrofit PATCH of one kit, addressed by its key in the path, with an access_token query
 * parameter and a SequenceUploadBody as the JSON body.
 */
package com.syvevia.superlaunchpad.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UploadSequenceEndpoint {

    @PATCH("api/Kits/{key}")
    Call<Object> uploadSequence(@Path("key") String key,
                                @Query("access_token") String accessToken,
                                @Body SequenceUploadBody sequenceUploadBody);

}
