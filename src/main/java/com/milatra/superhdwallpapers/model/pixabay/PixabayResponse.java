/*
 * Gson target for a Pixabay search or lookup result: two counts and the list of hits.
 */
package com.milatra.superhdwallpapers.model.pixabay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PixabayResponse {

    @Expose
    @SerializedName("total")
    private Integer total;

    @Expose
    @SerializedName("totalHits")
    private Integer totalHits;


    /**
     * The null initial value stays when the JSON has no hits key, so getHits() can return null as
     * well as an empty list.
     */
    @Expose
    @SerializedName("hits")
    private List<PixabayHit> hits = null;

    public Integer getTotal() {
        return total;
    }

    public Integer getTotalHits() {
        return totalHits;
    }

    public List<PixabayHit> getHits() {
        return hits;
    }


}
