/*
 * Builds a vertical stack of rows, one per product option, each holding the option's name and a
 * tappable label for every distinct value found among the variants. A tap records the value in
 * chosen and restyles that row. It then matches the full set of choices against the variants and
 * posts the result to the default EventBus.
 */
package app.shop.common.model;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashSet;

import app.shop.common.model.event.VariantDeselectedEvent;
import app.shop.common.model.event.VariantSelectedEvent;
import app.shop.common.util.CommonFunctions;

import org.greenrobot.eventbus.EventBus;

// One row of values per product option; a full choice posts VariantSelectedEvent, clearing a value posts
// VariantDeselectedEvent.
public class VariantPicker {
    private final Product product;
    /**
     * One slot per option, in option order; null means nothing is chosen for that option.
     */
    private final String[] chosen;

    public VariantPicker(Product product, ViewGroup container) {
        this.product = product;
        chosen = new String[product.getOptions().size()];
        LinearLayout rows = new LinearLayout(container.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < chosen.length; i++) {
            LinearLayout row = new LinearLayout(container.getContext());
            TextView name = new TextView(container.getContext());
            name.setText(product.getOptions().get(i).getName());
            row.addView(name);
            // Keeps insertion order and drops duplicates: values S, M, S across three variants
            // give the labels S, then M.
            LinkedHashSet<String> values = new LinkedHashSet<>();
            // Assumes every variant lists its options in the product's option order, with one
            // entry at each index.
            for (ProductVariant variant : product.getVariants()) values.add(variant.getOptions().get(i).getValue());
            final int option = i;
            for (String value : values) {
                TextView view = new TextView(container.getContext());
                view.setText(value);
                view.setPadding(24, 12, 24, 12);
                view.setOnClickListener(v -> choose(option, value, row));
                row.addView(view);
            }
            rows.addView(row);
        }
        container.addView(rows);
    }

    void choose(int option, String value, LinearLayout row) {
        chosen[option] = value.equals(chosen[option]) ? null : value;
        // Starts at 1 because child 0 is the option-name label.
        for (int i = 1; i < row.getChildCount(); i++) {
            View view = row.getChildAt(i);
            view.setSelected(((TextView) view).getText().toString().equals(chosen[option]));
            view.setBackgroundColor(view.isSelected() ? CommonFunctions.getThemeColor() : Color.TRANSPARENT);
        }
        ProductVariant variant = find();
        // A partial choice, such as Size M with no Color yet, matches nothing and posts no event,
        // unless this tap has just cleared a value.
        if (variant != null) {
            EventBus.getDefault().post(new VariantSelectedEvent(variant));
        } else if (chosen[option] == null) {
            EventBus.getDefault().post(new VariantDeselectedEvent());
        }
    }

    ProductVariant find() {
        for (ProductVariant variant : product.getVariants()) {
            boolean matches = true;
            // A null slot never equals a value, so every option must be chosen for a match; the
            // first matching variant wins.
            for (int i = 0; i < chosen.length; i++) matches &= variant.getOptions().get(i).getValue().equals(chosen[i]);
            if (matches) return variant;
        }
        return null;
    }
}
