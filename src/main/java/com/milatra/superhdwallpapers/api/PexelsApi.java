package com.milatra.superhdwallpapers.api;

import com.milatra.superhdwallpapers.model.pexels.PexelsPhotosResponse;

import f.b_2;
import f.b.f_2;
import f.b.t;

/**
 * Paging values go out exactly as given; nothing here checks their range.
 */
public interface PexelsApi {

    @f_2(a = "popular?")
    b_2<PexelsPhotosResponse> getPopularPhotos(@t(a = "per_page") int per_page, @t(a = "page") int page);
}
