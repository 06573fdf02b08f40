/*
 * Declares Retrofit calls against the base URL's root path that return a PixabayResponse. One
 * looks up a single image id, and the other runs a filtered, paged search.
 */
package com.milatra.superhdwallpapers.api;

import com.milatra.superhdwallpapers.model.pixabay.PixabayResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PixabayApi {

    @GET("?")
    Call<PixabayResponse> getImageById(@Query("id") String id);

    /**
     * Each argument becomes one query pair. Retrofit leaves String arguments passed as null out of
     * the URL, but it always sends the boolean and int arguments, e.g. editors_choice=false and
     * page=1.
     */
    @GET("?")
    Call<PixabayResponse> searchImages(@Query("q") String query,
                                             @Query("response_group") String responseGroup,
                                             @Query("image_type") String image_type,
                                             @Query("orientation") String orientation,
                                             @Query("category") String category,
                                             @Query("editors_choice") boolean editors_choice,
                                             @Query("order") String order,
                                             @Query("page") int page,
                                             @Query("per_page") int per_page);
}
