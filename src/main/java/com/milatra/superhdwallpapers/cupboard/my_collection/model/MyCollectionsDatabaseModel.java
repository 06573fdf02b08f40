/*
 * Row type that Cupboard maps to a table of saved wallpapers, holding the remote and local URLs,
 * creator, tags, a download count and a creation time.
 */
package com.milatra.superhdwallpapers.cupboard.my_collection.model;

public class MyCollectionsDatabaseModel {

    /**
     * Cupboard's key column, which is null until the row is stored and Cupboard assigns it.
     */
    public Long _id;
    public String wallPaperUrl;
    public String localFileUrl;
    public String creatorName;
    public String wallPaperTags;
    public int downloadCount;
    public long created_at;

    //constructor for cupboard
    public MyCollectionsDatabaseModel() {
    }

    //constructor for model
    public MyCollectionsDatabaseModel(String wallPaperUrl, String localFileUrl, String creatorName, String wallPaperTags,int downloadCount) {
        this.wallPaperUrl = wallPaperUrl;
        this.localFileUrl = localFileUrl;
        this.creatorName = creatorName;
        this.wallPaperTags = wallPaperTags;
        this.downloadCount = downloadCount;
        // Stamped in epoch milliseconds at construction; the no-arg constructor leaves it at 0 for
        // Cupboard to fill from the row.
        this.created_at = System.currentTimeMillis();
    }

}
