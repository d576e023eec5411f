/*
 * Retrofit description of a translation service. Both calls POST to the relative path "v2" with
 * every argument sent as a query parameter, and the second call leaves out the source language.
 * The response body maps onto TranslateResponse.
 */
package app.keyboard;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TranslateApi {

    @POST("v2")
    Call<TranslateResponse> translate(@Query("key") String key, @Query("source") String source, @Query("q") String query, @Query("target") String target, @Query("model") String model);

    @POST("v2")
    Call<TranslateResponse> translateWithoutSource(@Query("key") String key, @Query("q") String query, @Query("target") String target, @Query("model") String model);

}
