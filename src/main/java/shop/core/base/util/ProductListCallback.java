package shop.core.base.util;

import java.util.List;

import app.shop.common.model.Product;

/**
 * Receives each loaded page of products; hasNextPage tells whether another page can be requested.
 */
public interface ProductListCallback {
    // append adds the products to the list shown, else they replace it.
    void onProducts(List<Product> products, boolean append, boolean hasNextPage);
}
