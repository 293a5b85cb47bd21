package app.shop.common.model;

import app.model.ProductOption;

import java.util.List;

public class Product {
    String id;
    String title;
    String description;
    List<ProductOption> options;
    List<ProductVariant> variants;

    // Base64 of gid://shopify/Product/N.
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setName(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ProductOption> getOptions() {
        return options;
    }

    public List<ProductVariant> getVariants() {
        return variants;
    }
}
