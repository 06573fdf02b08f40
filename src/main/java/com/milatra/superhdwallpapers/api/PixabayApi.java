package com.milatra.superhdwallpapers.api;

import com.milatra.superhdwallpapers.model.pixabay.PixabayResponse;

import f.b_2;
import f.b.f_2;
import f.b.t;

public interface PixabayApi {

    /**
     * The id is a String here, while PixabayHit holds it as an Integer, so callers must convert
     * it.
     */
    @f_2(a = "?")
    b_2<PixabayResponse> getImageById(@t(a = "id") String id);

    /**
     * editors_choice is a primitive boolean, so it can never be left null; every call passes true
     * or false.
     */
    @f_2(a = "?")
    b_2<PixabayResponse> searchImages(@t(a = "q") String query,
                                             @t(a = "response_group") String responseGroup,
                                             @t(a = "image_type") String image_type,
                                             @t(a = "orientation") String orientation,
                                             @t(a = "category") String category,
                                             @t(a = "editors_choice") boolean editors_choice,
                                             @t(a = "order") String order,
                                             @t(a = "page") int page,
                                             @t(a = "per_page") int per_page);
}
