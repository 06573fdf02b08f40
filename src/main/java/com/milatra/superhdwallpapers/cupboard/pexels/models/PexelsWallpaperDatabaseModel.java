/*
 * Row type that Cupboard stores for a Pexels photo: the photographer, three image size URLs, a
 * category string and an int flag, both of which the two value constructors reset. A row can be
 * built from raw strings or directly from a parsed PexelsPhoto.
 */
package com.milatra.superhdwallpapers.cupboard.pexels.models;

import com.milatra.superhdwallpapers.model.pexels.PexelsPhoto;

public class PexelsWallpaperDatabaseModel {

    public Long _id;
    public String mCreatorName;
    public String mWallpaperSmallSource;
    public String mWallpaperMediumSource;
    public String mWallpaperOrginalSource;
    public String mWallpaperAddedToCategory;

    /**
     * Stored as an int, not a boolean, and both value constructors start it at 0.
     */
    public int isShownToUser;
    //it signifies if it is shown to user or not.
    public long created_at;

    // constructor for cupboard
    public PexelsWallpaperDatabaseModel() {
    }

    /**
     * Arguments are taken in size order: small, medium, then original.
     */
    public PexelsWallpaperDatabaseModel(String mCreatorName, String mWallpaperSmallSource,
                                        String mWallpaperMediumSource,String mWallpaperOrginalSource) {
        this.mCreatorName = mCreatorName;
        this.mWallpaperSmallSource = mWallpaperSmallSource;
        this.mWallpaperOrginalSource = mWallpaperOrginalSource;
        this.mWallpaperMediumSource = mWallpaperMediumSource;
        this.mWallpaperAddedToCategory = "";
        this.isShownToUser = 0;
        this.created_at = System.currentTimeMillis();
    }

    /**
     * Copies the photographer and the three src URLs; a photo whose src is null throws a
     * NullPointerException at the first getSrc() call.
     */
    public PexelsWallpaperDatabaseModel(PexelsPhoto pexelsPhoto){
        this.mCreatorName = pexelsPhoto.getPhotographer();
        this.mWallpaperSmallSource = pexelsPhoto.getSrc().getSmall();
        this.mWallpaperMediumSource = pexelsPhoto.getSrc().getMedium();
        this.mWallpaperOrginalSource = pexelsPhoto.getSrc().getOriginal();
        this.mWallpaperAddedToCategory = "";
        this.isShownToUser = 0;
        // Set from the device clock at construction in epoch milliseconds, not taken from the
        // photo.
        this.created_at = System.currentTimeMillis();
    }
}
