/*
 * Parses one product JSON string into its fields and keeps the raw string for toString.
 */
package com.milatra.superhdwallpapers.billing.cache;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    String productId;
    String type;
    String price;
    String title;
    String description;
    String json;
    String itemType;

    /**
     * itemType comes from the caller and is stored apart from the "type" field read from the JSON.
     */
    public SkuDetails(String itemType, String json) throws JSONException {
        this.itemType = itemType;
        this.json = json;
        JSONObject o = new JSONObject(this.json);
        // optString gives an empty string for missing keys, so only malformed JSON throws
        // JSONException.
        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }


}
