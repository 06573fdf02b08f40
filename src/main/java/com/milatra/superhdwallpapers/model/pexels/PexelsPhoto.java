package com.milatra.superhdwallpapers.model.pexels;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

public class PexelsPhoto {

    @a_2
    @c_2(a = "photographer")
    private String photographer;

    @a_2
    @c_2(a = "src")
    private PexelsPhotoSource src;


    public String getPhotographer() {
        return photographer;
    }

    /**
     * May return null, because nothing in this class assigns src.
     */
    public PexelsPhotoSource getSrc() {
        return src;
    }
}
