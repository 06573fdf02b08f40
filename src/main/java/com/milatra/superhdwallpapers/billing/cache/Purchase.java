/*
 * Holds one store purchase: the item type and raw JSON exactly as given, plus the SKU, which is
 * read once from the JSON in the constructor.
 */
package com.milatra.superhdwallpapers.billing.cache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store reports it: the item type it was bought under and the purchase JSON,
 * whose productId is the SKU.
 */
public class Purchase {
    String itemType;
    String json;
    String sku;

    public Purchase(String itemType, String json) throws JSONException {
        this.itemType = itemType;
        this.json = json;
        // Malformed JSON throws JSONException here, so a Purchase only exists for parseable JSON.
        // A missing productId gives an empty sku rather than an exception.
        JSONObject o = new JSONObject(this.json);
        sku = o.optString("productId");
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }
}
