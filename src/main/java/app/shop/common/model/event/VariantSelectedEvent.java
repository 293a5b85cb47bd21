/*
 * Carries the variant that VariantPicker matched once every option had a chosen value.
 */
package app.shop.common.model.event;

import app.shop.common.model.ProductVariant;

public class VariantSelectedEvent {
    public final ProductVariant variant;

    public VariantSelectedEvent(ProductVariant variant) {
        this.variant = variant;
    }
}
