/*
 * Gson target for the src object of a Pexels photo, exposing three of its image URLs: original,
 * medium and small.
 */
package com.milatra.superhdwallpapers.model.pexels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PexelsPhotoSource {

    /**
     * Other keys in the src object are ignored because no field maps to them.
     */
    @Expose
    @SerializedName("original")
    private String original;

    @Expose
    @SerializedName("medium")
    private String medium;

    @Expose
    @SerializedName("small")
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
