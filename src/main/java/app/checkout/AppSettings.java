/*
 * Static helpers over an l0 argument: settings and shop info come through DataStore, and customers
 * are found by a linear search. Translations take two steps. First, parseTranslations pairs each
 * translated text with its TranslationEntry key. Then applyTranslations writes those values back
 * into Product objects, picked by the indexes each entry holds.
 */
package app.checkout;

import app.model.Customer;
import app.model.translation.TranslationEntry;
import app.shop.common.model.Product;
import app.shop.common.model.Settings;
import app.shop.common.util.DataStore;
import i.b.l0;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppSettings {
    public static Settings getSettings(l0 realm) {
        return DataStore.getSettings(realm);
    }

    public static Settings getStore(l0 realm) {
        return DataStore.getShopInfo(realm);
    }

    public static Object getReviewId(l0 realm) {
        return getSettings(realm).get("reviewId");
    }

    /**
     * Scans every stored Customer and returns the first whose id equals gid, or null when none
     * does; each stored customer needs a non-null id, since equals is called on it.
     */
    public static Customer findCustomer(l0 realm, String gid) {
        for (Customer customer : realm.where(Customer.class)) {
            if (customer.getId().equals(gid)) return customer;
        }
        return null;
    }

    // The translation service answers {"data": {"translations": [{"translatedText": "..."}, ...]}}, one text per
    // key in the order of the keys the request was built from; each key is a TranslationEntry without its value.
    public static ArrayList<TranslationEntry> parseTranslations(JSONObject answer, ArrayList keys) {
        // The returned list holds the very TranslationEntry objects from keys, now with value set;
        // keys needs at least as many entries as there are translations, or get(i) throws.
        ArrayList<TranslationEntry> entries = new ArrayList<>();
        JSONArray translations = answer.optJSONObject("data").optJSONArray("translations");
        for (int i = 0; i < translations.length(); i++) {
            // keys is a raw list, so every element read here must be a TranslationEntry or the
            // cast fails.
            TranslationEntry entry = (TranslationEntry) keys.get(i);
            entry.value = translations.optJSONObject(i).optString("translatedText");
            entries.add(entry);
        }
        return entries;
    }

    public static void applyTranslations(List items, ArrayList<TranslationEntry> entries) {
        for (TranslationEntry entry : entries) {
            // Entries of any other type are skipped; for products, itemIndex selects the item and
            // key picks the field.
            if (!entry.type.equals("product")) continue;
            Product product = (Product) items.get(entry.itemIndex);
            switch (entry.key) {
                case "keyName": product.setName(entry.value); break;
                case "keyDesc": product.setDescription(entry.value); break;
                // Example: itemIndex 2, subIndex 0 and keyVariantType rename option 0 of items[2];
                // keyVariantInfo instead sets selected option detailIndex of variant subIndex.
                // Unknown keys change nothing.
                case "keyVariantType": product.getOptions().get(entry.subIndex).setName(entry.value); break;
                case "keyVariantInfo": product.getVariants().get(entry.subIndex).getSelectedOptions().get(entry.detailIndex).setValue(entry.value);
            }
        }
    }
}
