/*
 * Gson target for one entry of a Pixabay hits array, with read-only getters for the image id, page
 * and preview URLs, several sizes, the view, download and like counts, and the uploader. Numeric
 * fields are boxed Integer, so a key missing from the JSON yields null rather than 0.
 * PixabayWallPapersDatabaseModel unboxes every one of them.
 */
package com.milatra.superhdwallpapers.model.pixabay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PixabayHit {

    @Expose
    @SerializedName("id")
    private Integer imageId;

    /**
     * JSON keys here differ in case from the field names, e.g. pageURL fills pageUrl. Renaming a
     * field needs no JSON change, but changing the annotation does.
     */
    @Expose
    @SerializedName("pageURL")
    private String pageUrl;

    @Expose
    @SerializedName("tags")
    private String tags;

    @Expose
    @SerializedName("previewURL")
    private String previewUrl;

    @Expose
    @SerializedName("previewWidth")
    private Integer previewWidth;

    @Expose
    @SerializedName("previewHeight")
    private Integer previewHeight;

    @Expose
    @SerializedName("webformatURL")
    private String webformatUrl;

    @Expose
    @SerializedName("webformatWidth")
    private Integer webformatWidth;

    @Expose
    @SerializedName("webformatHeight")
    private Integer webformatHeight;

    @Expose
    @SerializedName("imageWidth")
    private Integer imageWidth;

    @Expose
    @SerializedName("imageHeight")
    private Integer imageHeight;

    @Expose
    @SerializedName("views")
    private Integer viewsCount;

    @Expose
    @SerializedName("downloads")
    private Integer downloadsCount;

    @Expose
    @SerializedName("likes")
    private Integer likesCount;

    /**
     * The keys user_id and user fill userId and userName, so userName holds the value of the user
     * key.
     */
    @Expose
    @SerializedName("user_id")
    private Integer userId;

    @Expose
    @SerializedName("user")
    private String userName;

    @Expose
    @SerializedName("userImageURL")
    private String userImageUrl;

    /**
     * Returns an Integer, not an int, and returns null when the hit had no id.
     */
    public Integer getImageId() {
        return imageId;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getTags() {
        return tags;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public Integer getPreviewWidth() {
        return previewWidth;
    }

    public Integer getPreviewHeight() {
        return previewHeight;
    }

    public String getWebformatUrl() {
        return webformatUrl;
    }

    public Integer getWebformatWidth() {
        return webformatWidth;
    }

    public Integer getWebformatHeight() {
        return webformatHeight;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public Integer getViewsCount() {
        return viewsCount;
    }

    public Integer getDownloadsCount() {
        return downloadsCount;
    }

    public Integer getLikesCount(){
        return likesCount;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }
}
