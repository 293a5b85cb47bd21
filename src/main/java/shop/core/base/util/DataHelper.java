/*
 * Static lookups over the l0 handle: settings come from DataStore, while a category by id and the
 * favourite products are found by walking every row that where() returns, in Java.
 */
package shop.core.base.util;

import java.util.ArrayList;
import java.util.List;

import app.shop.common.model.Category;
import app.shop.common.model.Product;
import app.shop.common.model.Settings;
import app.shop.common.util.DataStore;
import i.b.l0;
import io.realm.RealmResults;

public class DataHelper {
    public static Settings getThemeSettings(l0 realm) {
        return DataStore.getSettings(realm);
    }

    /**
     * Returns the first category whose id equals id, or null when none does; a null id matches no
     * row.
     */
    public static Category getCategory(l0 realm, String id) {
        for (Category category : realm.where(Category.class)) {
            if (category.getId().equals(id)) return category;
        }
        return null;
    }

    public static List<Product> getFavoriteProducts(l0 realm) {
        List<Product> favorites = new ArrayList<>();
        for (Product product : realm.where(Product.class)) {
            if (product.isFavorite()) favorites.add(product);
        }
        return favorites;
    }

    public static RealmResults<Product> getProducts(l0 realm) {
        return realm.where(Product.class);
    }
}
