package app.shop.common.model;

public class ProductVariant {
    String id;
    String title;
    String productTitle;
    String price;
    String imageUrl;

    // Base64 of gid://shopify/ProductVariant/N.
    public String getId() {
        return id;
    }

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
}
