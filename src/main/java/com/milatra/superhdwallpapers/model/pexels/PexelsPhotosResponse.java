/*
 * Gson target for a Pexels listing response that keeps only the photos array.
 */
package com.milatra.superhdwallpapers.model.pexels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PexelsPhotosResponse {


    /**
     * Stays null if the response has no photos key, so callers must check before iterating.
     */
    @Expose
    @SerializedName("photos")
    private List<PexelsPhoto> photos = null;


    public List<PexelsPhoto> getPhotos() {
        return photos;
    }
}
