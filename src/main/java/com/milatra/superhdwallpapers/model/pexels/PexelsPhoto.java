/*
 * Gson target for one photo in a Pexels response, holding the photographer name and the nested src
 * object with its image URLs.
 */
package com.milatra.superhdwallpapers.model.pexels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PexelsPhoto {

    @Expose
    @SerializedName("photographer")
    private String photographer;

    /**
     * Null when the JSON has no src object, which callers dereferencing getSrc() must allow for.
     */
    @Expose
    @SerializedName("src")
    private PexelsPhotoSource src;


    public String getPhotographer() {
        return photographer;
    }

    public PexelsPhotoSource getSrc() {
        return src;
    }
}
