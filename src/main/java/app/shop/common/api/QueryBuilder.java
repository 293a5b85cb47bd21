/*
 * Query helpers: the shared product field list, and a Gson parser from a JSON array to a typed
 * list.
 */
package app.shop.common.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;

import f.v.a.d7;

public class QueryBuilder {
    // The product fields every product query asks for.
    public static d7 productDefinition() {
        return query -> {
            for (String field : new String[] {"id", "handle", "title", "description", "vendor", "productType", "tags", "collections", "images",
                    "priceAmount", "compareAtPriceAmount", "currencyCode", "availableForSale", "options", "variants"}) {
                query.b(field);
            }
        };
    }

    public static <T> ArrayList<T> parseList(JSONArray items, Class<T> type) {
        // getParameterized builds the ArrayList<T> type so Gson creates T objects rather than
        // maps; fields are matched by name.
        return new Gson().fromJson(items.toString(), TypeToken.getParameterized(ArrayList.class, type).getType());
    }
}
