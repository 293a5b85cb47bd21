/*
 * Base for theme screens. It stays registered on the default EventBus from onStart to onStop, and
 * initBaseViews wires the toolbar colour and cart button. It also offers product-page helpers:
 * setupVariantViews fills an image pager whose taps open Theme1ImagesActivity for a result and
 * creates the variant picker, and loadProductDescription renders the description HTML.
 */
package com.belrito.theme1.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.ImagePagerAdapter;
import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;
import java.util.List;

import app.checkout.CheckoutHost;

import app.shop.common.model.Product;
import app.shop.common.model.VariantPicker;
import app.shop.common.util.CommonFunctions;
import app.shop.theme.R;

import org.greenrobot.eventbus.EventBus;

// Registers the screen's event handlers on the event bus while it is started.
public class Theme1BaseActivity extends BelritoBaseActivity {
    public RequestQueue requestQueue;

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects a subscriber with no @Subscribe methods, so each subclass must declare
        // one; unregistering in onStop keeps each start to a single registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void initBaseViews() {
        // The layout must contain toolbar and cart_button.
        findViewById(R.id.toolbar).setBackgroundColor(CommonFunctions.getThemeColor());
        findViewById(R.id.cart_button).setOnClickListener(v -> startActivity(new Intent(this, CheckoutHost.class)));
    }

    public Context getContext() {
        return this;
    }

    public Handler getUiHandler() {
        return getHandler();
    }

    // Shows the product's images in the pager, a tapped one full screen, and its variant picker in variantLayout.
    public void setupVariantViews(Activity activity, Product product, FrameLayout variantLayout, BelritoTextView addToCartText,
                                  ViewPager viewPager, ImageView animationImage, BelritoTextView price, BelritoTextView salePrice) {
        List<String> images = product.getImages();
        viewPager.setAdapter(new ImagePagerAdapter(activity, images) {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View image = (View) super.instantiateItem(container, position);
                // activity must be a Theme1ProductDetailActivity, whose variantRequestCode tags
                // the result; the tapped page's position and a copy of the image list go in the
                // intent.
                image.setOnClickListener(v -> activity.startActivityForResult(new Intent(activity, Theme1ImagesActivity.class)
                        .putStringArrayListExtra("images", new ArrayList<>(images)).putExtra("position", position),
                        ((Theme1ProductDetailActivity) activity).variantRequestCode));
                return image;
            }
        });
        new VariantPicker(product, variantLayout);
    }

    public void loadProductDescription(Product product, WebView webView, ViewGroup tabsLayout) {
        webView.loadDataWithBaseURL(null, product.getDescription(), "text/html", "UTF-8", null);
        // addView throws for a WebView that already has a parent, so call this once per WebView.
        tabsLayout.addView(webView);
    }

    public String joinValues(List<String> values) {
        // Example: [S, M] gives S,M; an empty list gives an empty string.
        return TextUtils.join(",", values);
    }
}
