package app.shop.common.model;

public class Product {
    String id;
    String title;

    // Base64 of gid://shopify/Product/N.
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
