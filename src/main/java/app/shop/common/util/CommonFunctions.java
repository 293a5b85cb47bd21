package app.shop.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;

import app.checkout.util.StyleUtils;
import app.shop.common.R;
import app.shop.common.model.Product;
import app.shop.common.model.ProductVariant;

public class CommonFunctions {
    public static int getFont(Context context, String style) {
        return StyleUtils.getFontResId(context, style);
    }

    public static String toCapitalize(String text) {
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static void prepareActivity(Activity activity) {
        activity.getWindow().setStatusBarColor(getThemeColor());
    }

    public static int dpToPx(Context context, int dp) {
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

    // The vendor line: the variant's vendor, with its SKU when the product has SKUs; null without a vendor.
    public static String getVendorText(ProductVariant variant, boolean upperCase, boolean hasSku) {
        String vendor = variant.getVendor();
        if (vendor == null) return null;
        if (upperCase) vendor = vendor.toUpperCase();
        return hasSku && !TextUtils.isEmpty(variant.getSku()) ? vendor + " | " + variant.getSku() : vendor;
    }

    // A product with only its default variant has no choice to offer.
    public static boolean shouldHideVariants(Product product) {
        return product.getVariants().size() == 1 && "Default Title".equals(product.getVariants().get(0).getOptions().get(0).getValue());
    }
}
