/*
 * Checks that the billing inventory cache keys sku details and purchases by the productId in their
 * JSON, and lists each type's product ids once.
 */
package com.milatra.superhdwallpapers.billing.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InventoryCacheTest {

    @Test
    public void theCacheKeepsPurchasesAndSkuDetailsByIdAndListsTheIdsOfAType() throws Exception {
        InventoryCache cache = new InventoryCache();
        SkuDetails removeAds = new SkuDetails("inapp", "{\"productId\":\"remove_ads\",\"price\":\"$1.99\"}");
        cache.addSkuDetails(removeAds);
        assertEquals("remove_ads", removeAds.getProductId());
        // Read directly: the map is keyed by the productId parsed from the JSON.
        assertEquals(removeAds, cache.skuDetailsMap.get("remove_ads"));

        Purchase bought = new Purchase("inapp", "{\"productId\":\"remove_ads\",\"orderId\":\"1\"}");
        cache.addPurchase(bought);
        cache.addPurchase(new Purchase("subs", "{\"productId\":\"monthly\"}"));
        // A second remove_ads purchase with another orderId must not add a second id to the inapp
        // list.
        cache.addPurchase(new Purchase("inapp", "{\"productId\":\"remove_ads\",\"orderId\":\"2\"}"));

        assertEquals("remove_ads", cache.getPurchase("remove_ads").getSku());
        // A sku never added gives null.
        assertNull(cache.getPurchase("yearly"));
        assertEquals(Collections.singletonList("remove_ads"), cache.getIdsOfType("inapp"));
        assertEquals(Collections.singletonList("monthly"), cache.getIdsOfType("subs"));
        // A type with no purchases gives an empty list, not null.
        List<String> none = cache.getIdsOfType("other");
        assertTrue(none.isEmpty());
    }
}
