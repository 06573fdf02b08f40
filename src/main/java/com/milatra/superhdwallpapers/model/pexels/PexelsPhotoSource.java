package com.milatra.superhdwallpapers.model.pexels;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * There are no setters, so each size stays null unless it is filled from outside this class.
 */
public class PexelsPhotoSource {

    @a_2
    @c_2(a = "original")
    private String original;

    @a_2
    @c_2(a="medium")
    private String medium;

    @a_2
    @c_2(a = "small")
    private String small;

    public String getOriginal() {
        return original;
    }

    public String getMedium(){
        return medium;
    }

    public String getSmall() {
        return small;
    }
}
