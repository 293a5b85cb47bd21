/*
 * Navigation and id helpers: clearing the application's cart quantities, resolving activity
 * classes, matching URI path segments, and converting ids to and from Base64.
 */
package app.checkout;

import android.net.Uri;
import android.util.Base64;

import com.belrito.BelritoApplication;

import app.shop.common.util.CommonFunctions;

public class NavHelper {
    // Empties the cart, then runs onReset when given.
    public static void resetCart(Runnable onReset) {
        BelritoApplication.instance.getCartQuantities().clear();
        if (onReset != null) onReset.run();
    }

    public static Class getActivityClass(String key, boolean theme1) {
        return CommonFunctions.getActivityClass(key, theme1);
    }

    public static boolean isPathSegment(Uri uri, String segment) {
        // Matches whole segments only: /products/shirt has the segments products and shirt, so
        // product does not match.
        return uri.getPathSegments().contains(segment);
    }

    public static String encodeId(String globalId) {
        // NO_WRAP keeps the result on one line; getBytes uses the platform charset. Example: ab
        // becomes YWI=.
        return Base64.encodeToString(globalId.getBytes(), Base64.NO_WRAP);
    }

    public static String decodeId(String id) {
        // Flag 0 is Base64.DEFAULT; this reverses encodeId, so YWI= gives back ab.
        return new String(Base64.decode(id, 0));
    }
}
