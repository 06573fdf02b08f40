package com.milatra.superhdwallpapers.model.pixabay;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

import java.util.List;

public class PixabayResponse {

    /**
     * total and totalHits are boxed Integers and may be null, so unbox them with care.
     */
    @a_2
    @c_2(a = "total")
    private Integer total;

    @a_2
    @c_2(a = "totalHits")
    private Integer totalHits;


    @a_2
    @c_2(a = "hits")
    private List<PixabayHit> hits = null;

    public Integer getTotal() {
        return total;
    }

    public Integer getTotalHits() {
        return totalHits;
    }

    /**
     * Null rather than empty when hits was never filled.
     */
    public List<PixabayHit> getHits() {
        return hits;
    }


}
