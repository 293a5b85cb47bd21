/*
 * fetchCollectionProducts builds one storefront query for a collection with its sort and search
 * arguments and sends it through the application's graph client. It then inserts the returned
 * collection as a Category and saves its products through SearchQueryCallback.save before handing
 * them over.
 */
package shop.core.base.api;

import android.app.Activity;

import com.belrito.BelritoApplication;
import com.google.gson.Gson;

import org.json.JSONObject;

import app.shop.common.model.Category;
import f.v.a.c7;
import f.v.a.q7;
import f.v.b.a.f_2;
import i.b.l0;
import shop.core.base.model.SortOption;
import shop.core.base.util.ProductListCallback;

public class CollectionService {
    // Asks the storefront for { collection(id:"...", sort, query) { id handle title products { product fields } } }
    // and stores the collection and its products.
    public static void fetchCollectionProducts(Activity activity, String searchText, String categoryId, ProductListCallback callback, SortOption sortKey) {
        StringBuilder query = new StringBuilder("{");
        q7 root = new q7(query);
        root.b("collection");
        root.a.append("(id:");
        f_2.a(root.a, categoryId);
        root.a.append(',');
        // A null sortKey sorts by relevance; a null search text adds no query argument.
        new SearchQueryArguments(sortKey, searchText).a(root.a);
        root.a.append("){id,handle,title,products{");
        SearchQueryDefinition.INSTANCE.a(new c7(root.a));
        query.append("}}}");
        BelritoApplication.instance.getGraphClient().c(root).d(data -> {
            JSONObject collection = data.optJSONObject("collection");
            l0.k0().insert(new Gson().fromJson(collection.toString(), Category.class));
            // The products come as one complete result: append and hasNextPage are both false.
            callback.onProducts(SearchQueryCallback.save(collection.optJSONObject("products").optJSONArray("nodes")), false, false);
        });
    }
}
