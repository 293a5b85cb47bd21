package com.belrito;

import android.app.Application;

public class BelritoApplication extends Application {
    public static BelritoApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BelritoApplication getInstance() {
        return instance;
    }

    // The shop's storefront domain.
    public String getAppConfigValue() {
        return getString(R.string.shop_domain);
    }
}
