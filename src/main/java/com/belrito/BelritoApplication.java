/*
 * Holds app-wide state: the static instance, the API and graph clients, recently viewed products,
 * countdowns, the current checkout and per-variant cart quantities. addToCart drops the checkout
 * before it changes quantities.
 */
package com.belrito;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.shop.common.model.Product;
import f.v.a.g0;
import f.v.a.n4;
import io.swagger.client.ApiClient;
import shop.core.base.model.CategoryCountdown;

public class BelritoApplication extends Application {
    public static BelritoApplication instance;
    public ApiClient apiClient = new ApiClient();
    public String apiCredentials;
    public ArrayList<Product> recentlyViewedProducts = new ArrayList<>();
    public HashMap<String, CategoryCountdown> countdowns = new HashMap<>();
    private n4 graphClient;
    public g0 checkout;
    private final LinkedHashMap<String, Integer> cartQuantities = new LinkedHashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, so getInstance and the static field are null until onCreate runs.
        instance = this;
        // The graph client is built with the shop domain read from resources.
        graphClient = new n4(getAppConfigValue());
    }

    public static BelritoApplication getInstance() {
        return instance;
    }

    // The shop's storefront domain.
    public String getAppConfigValue() {
        return getString(R.string.shop_domain);
    }

    public n4 getGraphClient() {
        return graphClient;
    }

    public void resetCheckout() {
        checkout = null;
    }

    // A changed cart needs a new checkout.
    public void addToCart(String variantId, int quantity) {
        resetCheckout();
        // Adds to the variant's existing count, so adding 2 and then 3 of one variant stores 5;
        // first-added variants stay first.
        cartQuantities.merge(variantId, quantity, Integer::sum);
    }

    public Map<String, Integer> getCartQuantities() {
        // Returns the live map, not a copy, so changes made by callers alter the cart.
        return cartQuantities;
    }
}
