/*
 * Static helpers shared by screens: font lookup, theme colours read from the application's
 * resources, dp conversion, screen classes by key, and vendor-line text. Several helpers reach the
 * application through BelritoApplication, so they need its onCreate to have run.
 */
package app.shop.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.theme1.activity.Theme1MainActivity;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import java.util.Map;

import app.checkout.util.StyleUtils;
import app.shop.common.R;
import app.shop.common.model.Product;
import app.shop.common.model.ProductVariant;
import shop.core.base.model.CategoryCountdown;

public class CommonFunctions {
    public static int getFont(Context context, String style) {
        return StyleUtils.getFontResId(context, style);
    }

    public static int getFontStyle(Context context, String style) {
        return getFont(context, style);
    }

    public static boolean hasCategoryCountdown(String categoryId) {
        return BelritoApplication.instance.countdowns.containsKey(categoryId);
    }

    public static CategoryCountdown getCategoryCountdown(Map<String, CategoryCountdown> countdowns, String categoryId) {
        // Null when the map holds no entry for the id.
        return countdowns.get(categoryId);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getGridSpacing(Context context, int flag) {
        // The flag is not read; spacing is always 8 dp, converted for this screen's density.
        return dpToPx(context, 8);
    }

    public static Class getActivityClass(String key, boolean theme1) {
        // A null key throws NullPointerException, as a switch on a String does, and an unknown key
        // returns null; theme1 is not read.
        switch (key) {
            case "productDetail": return Theme1ProductDetailActivity.class;
            case "main": return Theme1MainActivity.class;
            default: return null;
        }
    }

    public static String toCapitalize(String text) {
        // Only the first character changes: "shoes" gives "Shoes", and an empty string comes back
        // unchanged.
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static void prepareActivity(Activity activity) {
        activity.getWindow().setStatusBarColor(getThemeColor());
    }

    public static int dpToPx(Context context, int dp) {
        // Rounded to the nearest pixel: 8 dp at density 2.75 is 22 px, and at 1.5 it is 12 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getThemeColor() {
        return BelritoApplication.getInstance().getResources().getColor(R.color.theme_color);
    }

    public static int getThemeTextColor() {
        return BelritoApplication.getInstance().getResources().getColor(R.color.theme_text_color);
    }

    public static void tintBackground(View view, int color) {
        view.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public static void setViewBackgroundColor(View view, int color) {
        // Tints the existing background instead of replacing it, so a view without a background
        // drawable shows no colour.
        tintBackground(view, color);
    }

    // The vendor line: the variant's vendor, with its SKU when the product has SKUs; null without a vendor.
    public static String getVendorText(ProductVariant variant, boolean upperCase, boolean hasSku) {
        String vendor = variant.getVendor();
        if (vendor == null) return null;
        if (upperCase) vendor = vendor.toUpperCase();
        // With upperCase and hasSku, vendor "north" and SKU "N-12" give "NORTH | N-12"; an empty
        // SKU leaves just the vendor.
        return hasSku && !TextUtils.isEmpty(variant.getSku()) ? vendor + " | " + variant.getSku() : vendor;
    }

    // A product with only its default variant has no choice to offer.
    public static boolean shouldHideVariants(Product product) {
        // An empty variant list gives false because the size is checked first; the single variant
        // needs at least one option.
        return product.getVariants().size() == 1 && "Default Title".equals(product.getVariants().get(0).getOptions().get(0).getValue());
    }
}
