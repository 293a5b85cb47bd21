/*
 * Turns shop handles from the checkout web page into native screens. Each open method looks up its
 * handle through find. find builds a query string, sends it with the application's graph client
 * and, once answered, acts on the result. A found object goes to a consumer that starts the
 * matching screen. When nothing is found, the URL is recorded and loaded back into the checkout
 * web view.
 */
package app.checkout;

import android.app.Activity;
import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.theme1.activity.Theme1AccountActivity;

import java.util.ArrayList;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

import app.shop.common.api.QueryBuilder;
import app.shop.common.util.CommonFunctions;
import f.v.a.c7;
import f.v.a.d7;
import f.v.a.q7;
import f.v.b.a.f_2;
import shop.core.base.api.SearchQueryCallback;

// Opens the checkout's shop links on native screens.
public class ProductNavigator {
    public static void openProduct(Activity activity, String handle, String url, ArrayList<String> productPaths, Integer position, boolean animation) {
        find(activity, "productByHandle", handle, QueryBuilder.productDefinition(), url, productPaths, product -> {
            // The product is saved as a one-element array before the detail screen starts; that
            // screen receives only the product id and the animation flag.
            SearchQueryCallback.save(new JSONArray().put(product));
            activity.startActivity(new Intent(activity, CommonFunctions.getActivityClass("productDetail", true))
                    .putExtra("productId", product.optString("id")).putExtra("animation", animation));
        });
    }

    public static void openCollection(Activity activity, String handle, String url, ArrayList<String> productPaths, Integer position, boolean animation) {
        // A collection needs only its id and title; the main screen gets the id as categoryId.
        find(activity, "collectionByHandle", handle, query -> query.b("id").b("title"), url, productPaths, collection ->
                activity.startActivity(new Intent(activity, CommonFunctions.getActivityClass("main", true)).putExtra("categoryId", collection.optString("id"))));
    }

    // Asks the storefront for { field(handle:"...") { fields } }; a link it has nothing for is kept, so the web view
    // loads it now and next time.
    static void find(Activity activity, String field, String handle, d7 fields, String url, ArrayList<String> productPaths, Consumer<JSONObject> open) {
        StringBuilder query = new StringBuilder("{");
        q7 root = new q7(query);
        root.b(field);
        root.a.append("(handle:");
        f_2.a(root.a, handle);
        root.a.append("){");
        fields.a(new c7(root.a));
        // The two braces close, in order, the fields block opened after the handle and the outer
        // query brace.
        query.append("}}");
        BelritoApplication.getInstance().getGraphClient().c(root).d(data -> {
            JSONObject found = data.optJSONObject(field);
            // For an unknown handle the cast below requires the calling activity to be a
            // CheckoutHost; any other activity throws here.
            if (found == null) {
                productPaths.add(url);
                ((CheckoutHost) activity).webView.loadUrl(url);
            } else {
                open.accept(found);
            }
        });
    }

    public static void openLogin(Activity activity) {
        activity.startActivity(new Intent(activity, Theme1AccountActivity.class));
    }

    public static void openRegister(Activity activity) {
        // Opens the same account screen as openLogin, with the register extra set to true.
        activity.startActivity(new Intent(activity, Theme1AccountActivity.class).putExtra("register", true));
    }
}
