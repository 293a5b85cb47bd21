/*
 * Binds products to item views built in code. Each holder is a vertical LinearLayout whose
 * children, by index, are a 140dp image, the title and the price text. Binding fills them by those
 * indexes, loads the image with Glide, and makes a tap post OpenProductEvent on the default
 * EventBus.
 */
package com.belrito.theme1.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.shop.common.model.Product;
import app.shop.common.util.CommonFunctions;
import shop.core.base.model.event.product.OpenProductEvent;

import org.greenrobot.eventbus.EventBus;

// The product grid: each item shows its image, name and price, and a tap opens the product.
public class Theme1ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Held by reference and public; callers who change it must notify the adapter, since the item
     * count is read from it.
     */
    public ArrayList<Product> productList;
    public final String fromType;

    public Theme1ItemListAdapter(Context context, ArrayList<Product> productList, String fromType) {
        this.context = context;
        this.productList = productList;
        this.fromType = fromType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        // The height is converted from 140dp to pixels, so it matches across screen densities.
        item.addView(new ImageView(context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonFunctions.dpToPx(context, 140)));
        item.addView(new TextView(context));
        item.addView(new TextView(context));
        // An empty anonymous holder is enough, because binding finds the children by index.
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Product product = productList.get(position);
        ViewGroup item = (ViewGroup) holder.itemView;
        Glide.with(context).load(product.getImageUrl()).into((ImageView) item.getChildAt(0));
        ((TextView) item.getChildAt(1)).setText(product.getTitle());
        ((TextView) item.getChildAt(2)).setText(product.getPriceText());
        // Set on every bind, so a recycled view opens the product it now shows.
        item.setOnClickListener(v -> EventBus.getDefault().post(new OpenProductEvent(product.getId())));
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }
}
