// Stand-in for the shop's storefront GraphQL server: answers a query's root field from the catalog.
package services;

import f.v.a.g0;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Answers a query by reading only its first root field and that field's arguments with regular
 * expressions, then returning whole catalog objects from Catalog.get(). Unlike a GraphQL server,
 * which returns just the selected fields and reports failures in an errors list, this stub ignores
 * the selection set, returns empty data for an unknown root field and throws
 * IllegalArgumentException on a JSONException. Product lists are matched by substring, sorted, and
 * paged with "after" read as a numeric offset rather than an opaque cursor. Checkouts share one
 * static map from id to callbacks, which completeCheckout runs.
 */
public class StorefrontServer {
    private static final Map<String, List<Runnable>> checkoutWatchers = new HashMap<>();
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
                case "productByHandle":
                case "collectionByHandle":
                    String items = root.group(1).equals("productByHandle") ? "products" : "collections";
                    data.put(root.group(1), find(catalog.getJSONArray(items), "handle", args.get("handle")));
                    break;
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
                case "products":
                    data.put("products", products(catalog.getJSONArray("products"), null, args));
                    break;
                case "collection":
                    JSONObject collection = find(catalog.getJSONArray("collections"), "id", args.get("id"));
                    data.put("collection", new JSONObject(collection.toString())
                            .put("products", products(catalog.getJSONArray("products"), collection.getString("handle"), args)));
                    break;
            }
            return data;
        } catch (JSONException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    // The products of a collection (or all) matching the query text, sorted, one page of them when "first" is given.
    static JSONObject products(JSONArray all, String collection, Map<String, Object> args) throws JSONException {
        List<JSONObject> products = new ArrayList<>();
        String text = ((String) args.getOrDefault("query", "")).toLowerCase();
        for (int i = 0; i < all.length(); i++) {
            JSONObject product = all.getJSONObject(i);
            String words = (product.optString("title") + " " + product.optString("productType") + " " + product.optString("vendor") + " " + product.opt("tags")).toLowerCase();
            if ((collection == null || product.getJSONArray("collections").toString().contains(JSONObject.quote(collection))) && words.contains(text)) products.add(product);
        }
        String key = String.valueOf(args.getOrDefault("sortKey", "RELEVANCE"));
        Comparator<JSONObject> order = key.equals("TITLE") ? Comparator.comparing(product -> product.optString("title"))
                : key.equals("PRICE") ? Comparator.comparingDouble(product -> product.optDouble("priceAmount"))
                : Comparator.comparingInt(product -> product.optInt("position"));
        products.sort(Boolean.TRUE.equals(args.get("reverse")) ? order.reversed() : order);
        int from = Integer.parseInt(String.valueOf(args.getOrDefault("after", "0")));
        int to = args.containsKey("first") ? Math.min(products.size(), from + (Integer) args.get("first")) : products.size();
        return new JSONObject().put("nodes", new JSONArray(products.subList(Math.min(from, to), to))).put("hasNextPage", to < products.size());
    }

    // Creates a checkout of the cart's variants and quantities.
    public static g0 createCheckout(String domain, Map<String, Integer> lineItems) {
        int number = checkoutWatchers.size() + 1;
        String id = Base64.getEncoder().encodeToString(("gid://shopify/Checkout/" + number).getBytes());
        checkoutWatchers.put(id, new ArrayList<>());
        return new g0(id, "https://" + domain + "/checkouts/" + number + "?items=" + lineItems.size(), null);
    }

    public static void watchCheckout(String id, Runnable onCompleted) {
        checkoutWatchers.get(id).add(onCompleted);
    }

    // The buyer completed the checkout on its web page.
    public static void completeCheckout(String id) {
        for (Runnable watcher : checkoutWatchers.get(id)) watcher.run();
    }

    static JSONObject find(JSONArray items, String key, Object value) {
        for (int i = 0; i < items.length(); i++) {
            if (items.optJSONObject(i).opt(key).equals(value)) return items.optJSONObject(i);
        }
        return null;
    }
}
