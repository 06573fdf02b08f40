package com.milatra.superhdwallpapers.model.pexels;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import java.util.List;

public class PexelsPhotosResponse {


    @a_2
    @c_2(a = "photos")
    private List<PexelsPhoto> photos = null;


    /**
     * Returns null, not an empty list, when photos was never filled.
     */
    public List<PexelsPhoto> getPhotos() {
        return photos;
    }
}
