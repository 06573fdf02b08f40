/*
 * Row type that Cupboard stores for one Pixabay search hit. It flattens a PixabayHit's id, URLs,
 * sizes, counts and uploader into public columns with the mWallPaper_ prefix, plus a creation
 * timestamp. Cupboard builds instances through the no-arg constructor and fills their fields from
 * columns.
 */
package com.milatra.superhdwallpapers.cupboard.pixabay.models;

import com.milatra.superhdwallpapers.model.pixabay.PixabayHit;

public class PixabayWallPapersDatabaseModel {

    /**
     * Cupboard's row key, which is distinct from mWallPaper_ID, the image id from the API; it
     * stays null until the row is stored.
     */
    public Long _id;
    public int mWallPaper_FavoritesCount;
    public int mWallPaper_ID;
    public String mWallPaper_PageURL;
    public String mWallPaper_Tags;
    public String mWallPaper_PreviewURL;
    public int mWallPaper_PreviewWidth;
    public int mWallPaper_PreviewHeight;
    public String mWallPaper_WebFormatUrl;
    public int mWallPaper_WebFormatWidth;
    public int mWallPaper_WebFormatHeight;
    public int mWallPaper_ImageWidth;
    public int mWallPaper_ImageHeight;
    public int mWallPaper_ViewsCount;
    public int mWallPaper_DownloadsCount;
    public int mWallPaper_LikesCount;
    public int mWallPaper_UserID;
    public String mWallPaper_UserName;
    public String mWallPaper_UserImageUrl;
    public long created_at;

    public PixabayWallPapersDatabaseModel() {

    }

    /**
     * Each Integer getter of the hit is unboxed into an int field, so a hit with any numeric value
     * missing (Gson leaves it null) throws a NullPointerException here rather than storing 0.
     * Strings are copied as they are, nulls included.
     */
    public PixabayWallPapersDatabaseModel(PixabayHit pixabayHit) {
        this.mWallPaper_ID = pixabayHit.getImageId();
        this.mWallPaper_PageURL = pixabayHit.getPageUrl();
        this.mWallPaper_Tags =pixabayHit.getTags();
        this.mWallPaper_PreviewURL = pixabayHit.getPreviewUrl();
        this.mWallPaper_PreviewWidth = pixabayHit.getPreviewWidth();
        this.mWallPaper_PreviewHeight = pixabayHit.getPreviewHeight();
        this.mWallPaper_WebFormatUrl = pixabayHit.getWebformatUrl();
        this.mWallPaper_WebFormatWidth = pixabayHit.getWebformatWidth();
        this.mWallPaper_WebFormatHeight = pixabayHit.getWebformatHeight();
        this.mWallPaper_ImageWidth = pixabayHit.getImageWidth();
        this.mWallPaper_ImageHeight = pixabayHit.getImageHeight();
        this.mWallPaper_ViewsCount = pixabayHit.getViewsCount();
        this.mWallPaper_DownloadsCount = pixabayHit.getDownloadsCount();
        this.mWallPaper_LikesCount = pixabayHit.getLikesCount();
        this.mWallPaper_UserID = pixabayHit.getUserId();
        this.mWallPaper_UserName = pixabayHit.getUserName();
        this.mWallPaper_UserImageUrl = pixabayHit.getUserImageUrl();
        // Set at construction time in epoch milliseconds, not taken from the hit.
        this.created_at = System.currentTimeMillis();
    }
}
