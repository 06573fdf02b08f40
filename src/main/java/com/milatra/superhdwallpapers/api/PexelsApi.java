/*
 * Declares the Retrofit call for a paged list of popular Pexels photos, which Gson parses into a
 * PexelsPhotosResponse.
 */
package com.milatra.superhdwallpapers.api;

import com.milatra.superhdwallpapers.model.pexels.PexelsPhotosResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PexelsApi {

    @GET("popular?")
    Call<PexelsPhotosResponse> getPopularPhotos(@Query("per_page") int per_page, @Query("page") int page);
}
