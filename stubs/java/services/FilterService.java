// Stand-in for the shop's product filter service: offers each vendor and product type of the catalog as a filter,
// with its sort options, and answers the products a filter keeps.
package services;

import java.util.HashMap;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterService {
    public static JSONObject options() throws JSONException {
        JSONArray products = Catalog.get().getJSONArray("products"), filters = new JSONArray();
        for (String key : new String[] {"vendor", "productType"}) {
            TreeSet<String> values = new TreeSet<>();
            for (int i = 0; i < products.length(); i++) {
                if (!products.getJSONObject(i).isNull(key)) values.add(products.getJSONObject(i).getString(key));
            }
            for (String value : values) filters.put(new JSONObject().put("key", key).put("value", value));
        }
        JSONArray sortOptions = new JSONArray()
                .put(new JSONObject().put("title", "Price, low to high").put("key", "PRICE").put("reverse", false))
                .put(new JSONObject().put("title", "Price, high to low").put("key", "PRICE").put("reverse", true))
                .put(new JSONObject().put("title", "Alphabetically, A-Z").put("key", "TITLE").put("reverse", false));
        return new JSONObject().put("filters", filters).put("sortOptions", sortOptions);
    }

    // The products whose value under the filter's key equals its value, sorted by sortKey.
    public static JSONArray filter(JSONObject filter, String sortKey, boolean reverse) throws JSONException {
        HashMap<String, Object> args = new HashMap<>();
        args.put("sortKey", sortKey);
        args.put("reverse", reverse);
        JSONArray sorted = StorefrontServer.products(Catalog.get().getJSONArray("products"), null, args).getJSONArray("nodes"), kept = new JSONArray();
        for (int i = 0; i < sorted.length(); i++) {
            if (filter.getString("value").equals(sorted.getJSONObject(i).optString(filter.getString("key")))) kept.put(sorted.getJSONObject(i));
        }
        return kept;
    }
}
