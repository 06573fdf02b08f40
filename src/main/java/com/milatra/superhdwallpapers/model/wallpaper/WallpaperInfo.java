/*
 * Serializable holder for one wallpaper's URL, creator, tags, download count and local file path,
 * which Gson reads under the keys in its annotations. The fields are public, so the setters are
 * only one of two ways to change them.
 */
package com.milatra.superhdwallpapers.model.wallpaper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WallpaperInfo implements Serializable {


    @Expose
    @SerializedName("WallpaperUrl")
    public String wallpaperUrl;

    /**
     * The field is bound to the JSON key named in the annotation, not to creatorName, so JSON that
     * uses any other key leaves it null.
     */
    @Expose
    @SerializedName("CreatorTame")
    public String creatorName;

    @Expose
    @SerializedName("WallpaperTags")
    public String wallpaperTags;

    @Expose
    @SerializedName("downloadCount")
    public int downloadCount;

    @Expose
    @SerializedName("localFileUrl")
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
     * Turns the count into decimal text by string concatenation, e.g. 1500 becomes "1500".
     */
    public String getDownloadCountText(){
        return downloadCount +"";
    }
    public void setDownloadCount(int downloadCount){
        this.downloadCount = downloadCount;
    }
    /**
     * localFileUrl has a setter but no getter, so it is read through the public field.
     */
    public void setLocalFileUrl(String localFileUrl){
        this.localFileUrl = localFileUrl;
    }
}
