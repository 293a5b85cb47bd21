/*
 * Holds one purchasable variant as read-only values. The fields are package-private and have no
 * setters, so code outside these getters fills them. Several getters are aliases that read the
 * same field, so callers see one value whichever name they use.
 */
package app.shop.common.model;

import app.model.SelectedOption;

import java.util.List;

public class ProductVariant {
    String id;
    String title;
    String productTitle;
    String price;
    String imageUrl;
    String vendor;
    String sku;
    /**
     * Boxed, so it reads null when never filled, unlike availableForSale, which then reads false.
     */
    Integer quantityAvailable;
    boolean availableForSale;
    String inventoryItem;
    List<SelectedOption> selectedOptions;

    // Base64 of gid://shopify/ProductVariant/N.
    public String getId() {
        return id;
    }

    /**
     * Same value as getId and getGlobalId; all three read the one id field.
     */
    public String getVariantId() {
        return getId();
    }

    public String getGlobalId() {
        return getId();
    }

    public String getVariantTitle() {
        return title;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getPrice() {
        return price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<SelectedOption> getOptions() {
        return selectedOptions;
    }

    public List<SelectedOption> getSelectedOptions() {
        return getOptions();
    }

    public String getVendor() {
        return vendor;
    }

    public String getSku() {
        return sku;
    }

    public Integer getQuantityAvailable() {
        return quantityAvailable;
    }

    public boolean isAvailableForSale() {
        return availableForSale;
    }

    public String getInventoryItem() {
        return inventoryItem;
    }
}
