// Stand-in for the shop's storefront GraphQL server: answers a query's root field from the catalog.
package services;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class StorefrontServer {
    private static final Pattern ROOT = Pattern.compile("\\{\\s*(\\w+)\\s*(?:\\(([^)]*)\\))?");
    private static final Pattern ARGUMENT = Pattern.compile("(\\w+):\\s*(\"(?:[^\"\\\\]|\\\\.)*\"|[^,\\s)]+)");

    public static JSONObject query(String text) {
        try {
            Matcher root = ROOT.matcher(text);
            root.find();
            Map<String, Object> args = new HashMap<>();
            Matcher argument = ARGUMENT.matcher(root.group(2) == null ? "" : root.group(2));
            while (argument.find()) args.put(argument.group(1), new JSONTokener(argument.group(2)).nextValue());
            JSONObject catalog = Catalog.get();
            JSONObject data = new JSONObject();
            switch (root.group(1)) {
                case "pageByHandle":
                    data.put("pageByHandle", find(catalog.getJSONArray("pages"), "handle", args.get("handle")));
                    break;
                case "productRecommendations":
                    JSONObject product = find(catalog.getJSONArray("products"), "id", args.get("productId"));
                    JSONArray products = catalog.getJSONArray("products"), related = new JSONArray();
                    for (int i = 0; i < products.length(); i++) {
                        JSONObject other = products.getJSONObject(i);
                        if (product != null && other != product && other.optString("productType").equals(product.optString("productType"))) related.put(other);
                    }
                    data.put("productRecommendations", related);
                    break;
            }
            return data;
        } catch (JSONException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    static JSONObject find(JSONArray items, String key, Object value) {
        for (int i = 0; i < items.length(); i++) {
            if (items.optJSONObject(i).opt(key).equals(value)) return items.optJSONObject(i);
        }
        return null;
    }
}
