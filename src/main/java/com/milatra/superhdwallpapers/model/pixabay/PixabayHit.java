package com.milatra.superhdwallpapers.model.pixabay;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * All numeric fields are boxed Integers and may be null. PixabayWallPapersDatabaseModel unboxes
 * them without checks, so a missing value throws there.
 */
public class PixabayHit {

    /**
     * imageId is an Integer, while PixabayApi.getImageById takes a String, so it must be converted
     * before an image is looked up again.
     */
    @a_2
    @c_2(a = "id")
    private Integer imageId;

    @a_2
    @c_2(a = "pageURL")
    private String pageUrl;

    @a_2
    @c_2(a = "tags")
    private String tags;

    @a_2
    @c_2(a = "previewURL")
    private String previewUrl;

    @a_2
    @c_2(a = "previewWidth")
    private Integer previewWidth;

    @a_2
    @c_2(a = "previewHeight")
    private Integer previewHeight;

    @a_2
    @c_2(a = "webformatURL")
    private String webformatUrl;

    @a_2
    @c_2(a = "webformatWidth")
    private Integer webformatWidth;

    @a_2
    @c_2(a = "webformatHeight")
    private Integer webformatHeight;

    @a_2
    @c_2(a = "imageWidth")
    private Integer imageWidth;

    @a_2
    @c_2(a = "imageHeight")
    private Integer imageHeight;

    @a_2
    @c_2(a = "views")
    private Integer viewsCount;

    @a_2
    @c_2(a = "downloads")
    private Integer downloadsCount;

    @a_2
    @c_2(a = "likes")
    private Integer likesCount;

    @a_2
    @c_2(a = "user_id")
    private Integer userId;

    @a_2
    @c_2(a = "user")
    private String userName;

    @a_2
    @c_2(a = "userImageURL")
    private String userImageUrl;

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

    /**
     * These are the full image dimensions; the preview and webformat sizes are kept in separate
     * fields.
     */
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
