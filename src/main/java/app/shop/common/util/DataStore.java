/*
 * Fetches stored objects by scanning each query's results in order: the Settings, a product by id,
 * and a page by handle. The three settings getters return the same object.
 */
package app.shop.common.util;

import java.util.List;

import app.shop.common.model.Page;
import app.shop.common.model.Product;
import app.shop.common.model.Settings;
import i.b.l0;

public class DataStore {
    // The stored settings, made on first use.
    public static Settings getSettings(l0 realm) {
        // When the query finds nothing, a new Settings is inserted before element 0 of this same
        // result list is read.
        List<Settings> settings = realm.where(Settings.class);
        if (settings.isEmpty()) realm.insert(new Settings());
        return settings.get(0);
    }

    public static Settings getChatSettings(l0 realm) {
        return getSettings(realm);
    }

    public static Settings getShopInfo(l0 realm) {
        return getSettings(realm);
    }

    public static Product getProduct(l0 realm, String productId) {
        for (Product product : realm.where(Product.class)) {
            if (product.getId().equals(productId)) return product;
        }
        return null;
    }

    /**
     * Takes no store argument and gets its own from l0.k0().
     */
    public static Page getPage(String handle) {
        for (Page page : l0.k0().where(Page.class)) {
            if (page.getHandle().equals(handle)) return page;
        }
        return null;
    }
}
