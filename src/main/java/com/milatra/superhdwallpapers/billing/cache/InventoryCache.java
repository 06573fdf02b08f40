/*
 * Holds SKU details keyed by product id and purchases keyed by SKU, in memory; adding an entry
 * with an existing key replaces the earlier one.
 */
package com.milatra.superhdwallpapers.billing.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InventoryCache {
    Map<String,SkuDetails> skuDetailsMap = new HashMap<>();
    Map<String,Purchase> purchaseMap = new HashMap<>();

    /**
     * Package-private, so only classes in this package can create a cache.
     */
    InventoryCache(){

    }

    public Purchase getPurchase(String sku){
           // Returns null for a SKU with no recorded purchase.
           return purchaseMap.get(sku);
    }

    /**
     * Collects the SKUs of purchases whose item type matches; their order follows HashMap
     * iteration and is unspecified.
     */
    List<String> getIdsOfType(String type){
        List<String> list = new ArrayList<>();
        for(Purchase p: purchaseMap.values()){
            if(p.getItemType().equals(type)){
                list.add(p.getSku());
            }
        }
        return list;
    }

    void addSkuDetails(SkuDetails d){
        skuDetailsMap.put(d.getProductId(),d);
    }

    void addPurchase(Purchase p){
        purchaseMap.put(p.getSku(),p);
    }
}
