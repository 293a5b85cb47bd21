// Stand-in for the shop's product filter and search service: offers each vendor and product type of the catalog as a
// filter, with its sort options, answers the products a filter keeps, and suggests a word for a search.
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

    // The catalog's word (in titles, product types and vendors) nearest to the text, within two edits; else "".
    public static String suggest(String text) {
        JSONArray products = Catalog.get().optJSONArray("products");
        String best = "", lowerText = text.toLowerCase();
        int bestDistance = 3;
        for (int i = 0; i < products.length(); i++) {
            for (String key : new String[] {"title", "productType", "vendor"}) {
                if (products.optJSONObject(i).isNull(key)) continue;
                for (String word : products.optJSONObject(i).optString(key).toLowerCase().split("\\s+")) {
                    int distance = distance(word, lowerText);
                    if (distance < bestDistance) {
                        best = word;
                        bestDistance = distance;
                    }
                }
            }
        }
        return best;
    }

    // Levenshtein distance: the fewest insertions, deletions and substitutions that turn a into b.
    static int distance(String a, String b) {
        int[] row = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) row[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            int diagonal = row[0];
            row[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int above = row[j];
                row[j] = Math.min(Math.min(above, row[j - 1]) + 1, diagonal + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
                diagonal = above;
            }
        }
        return row[b.length()];
    }
}
