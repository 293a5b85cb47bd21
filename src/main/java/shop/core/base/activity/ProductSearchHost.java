package shop.core.base.activity;

import shop.core.base.model.SortOption;
import shop.core.base.util.ProductListCallback;

// The screen that runs product searches for its lists.
public interface ProductSearchHost {
    /**
     * page counts from 0. Theme1MainActivity appends for any page after the first.
     */
    void searchProducts(int page, String searchText, SortOption sortKey, ProductListCallback callback);
}
