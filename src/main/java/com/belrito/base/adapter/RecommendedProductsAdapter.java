/*
 * Shows each product as one text row, with its title on the first line and its price text on the
 * second.
 */
package com.belrito.base.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.shop.common.model.Product;

// Recommended products: each shows its title and price.
public class RecommendedProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final ArrayList<Product> products;

    public RecommendedProductsAdapter(Activity activity, ArrayList<Product> products) {
        this.activity = activity;
        // The list is kept, not copied, so items the owner adds appear once it calls a notify
        // method.
        this.products = products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(activity);
        // Raw pixels, not dp.
        view.setPadding(16, 16, 16, 16);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A product titled "Shirt" with price text "20.00" shows as Shirt above 20.00.
        Product product = products.get(position);
        ((TextView) holder.itemView).setText(product.getTitle() + "\n" + product.getPriceText());
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
