package com.milatra.superhdwallpapers.model.wallpaper;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import java.io.Serializable;

/**
 * Serializable, so it can be passed whole; its fields are Strings plus one int.
 */
public class WallpaperInfo implements Serializable {


    @a_2
    @c_2(a = "WallpaperUrl")
    public String wallpaperUrl;

    @a_2
    @c_2(a = "CreatorTame")
    public String creatorName;

    @a_2
    @c_2(a = "WallpaperTags")
    public String wallpaperTags;

    @a_2
    @c_2(a = "downloadCount")
    public int downloadCount;

    @a_2
    @c_2(a = "localFileUrl")
    public String localFileUrl;


    public String getWallpaperUrl() {
        return wallpaperUrl;
    }

    public void setWallpaperUrl(String wallpaperUrl) {
        this.wallpaperUrl = wallpaperUrl;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getWallpaperTags() {
        return wallpaperTags;
    }

    public void setWallpaperTags(String wallpaperTags) {
        this.wallpaperTags = wallpaperTags;
    }

    /**
     * Returns the count as decimal text, for example 1500 becomes "1500"; there is no int getter.
     */
    public String getDownloadCountText(){
        return downloadCount +"";
    }
    public void setDownloadCount(int downloadCount){
        this.downloadCount = downloadCount;
    }
    /**
     * localFileUrl has a setter but no getter in this class.
     */
    public void setLocalFileUrl(String localFileUrl){
        this.localFileUrl = localFileUrl;
    }
}
