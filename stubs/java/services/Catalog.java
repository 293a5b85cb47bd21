// The stand-in servers' data: the catalog file stubs/catalog.json (products, pages, collections, reviews);
// each product is given its position in the catalog, and each variant its product's title and vendor, as the
// storefront answers them.
package services;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;

public class Catalog {
    private static JSONObject catalog;

    public static JSONObject get() {
        if (catalog == null) {
            try {
                catalog = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/catalog.json")), "UTF-8"));
                JSONArray products = catalog.getJSONArray("products");
                for (int i = 0; i < products.length(); i++) {
                    JSONObject product = products.getJSONObject(i).put("position", i);
                    JSONArray variants = product.getJSONArray("variants");
                    for (int j = 0; j < variants.length(); j++) {
                        variants.getJSONObject(j).put("productTitle", product.optString("title")).put("vendor", product.opt("vendor"));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return catalog;
    }
}
