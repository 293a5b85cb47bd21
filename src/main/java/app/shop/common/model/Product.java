/*
 * Product record filled by Gson, field by field by name, from the storefront fields listed in
 * QueryBuilder.productDefinition. favorite is not in that list and is set only locally. Equality
 * and hashing use id alone, so id must be non-null, and products with the same id collapse into
 * one entry in hash-based sets. applyTranslations replaces the title, description and option texts
 * in place through the setters.
 */
package app.shop.common.model;

import android.text.TextUtils;

import app.model.ProductOption;

import java.util.List;

public class Product {
    String id;
    String handle;
    String title;
    String description;
    String vendor;
    String productType;
    List<String> tags;
    List<String> collections;
    List<String> images;
    Double priceAmount;
    Double compareAtPriceAmount;
    String currencyCode;
    boolean availableForSale;
    boolean favorite;
    List<ProductOption> options;
    List<ProductVariant> variants;

    // Base64 of gid://shopify/Product/N.
    public String getId() {
        return id;
    }

    public String getHandle() {
        return handle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Writes the title field, so getTitle returns the new value.
     */
    public void setName(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVendor() {
        return vendor;
    }

    public String getProductType() {
        return productType;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTagsText() {
        // Joins with bare commas: the tags a and b give a,b.
        return TextUtils.join(",", tags);
    }

    public List<String> getCollections() {
        return collections;
    }

    public List<String> getImages() {
        return images;
    }

    public String getImageUrl() {
        // Returns the first image only; the list must be non-empty.
        return images.get(0);
    }

    public Double getPriceAmount() {
        return priceAmount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getPriceText() {
        return priceText(priceAmount);
    }

    public String getCompareAtPriceText() {
        return priceText(compareAtPriceAmount);
    }

    String priceText(Double amount) {
        // Example: EUR with 12.5 gives EUR 12.50; the decimal mark follows the default locale, and
        // a null amount gives null.
        return amount == null ? null : String.format("%s %.2f", currencyCode, amount);
    }

    public boolean isAvailableForSale() {
        return availableForSale;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public List<ProductOption> getOptions() {
        return options;
    }

    public List<ProductVariant> getVariants() {
        return variants;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Product && id.equals(((Product) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
