/*
 * Wraps an UpdateCallback so translations parsed from the JSON in args[0] are applied to a list of
 * Product items before the list is passed on. For entries of type product, keyName and keyDesc set
 * the name and description of items[itemIndex]. keyVariantType renames option subIndex, and
 * keyVariantInfo sets selected option detailIndex of variant subIndex.
 */
package app.checkout;

import androidx.annotation.Nullable;

import app.callbacks.UpdateCallback;
import app.model.translation.TranslationEntry;
import app.shop.common.model.Product;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ProductFieldsUpdateCallback implements UpdateCallback {
  public final ArrayList keys;
  public final List items;
  public final UpdateCallback callback;

  public ProductFieldsUpdateCallback(ArrayList keys, List items, UpdateCallback callback) {
    this.keys = keys;
    this.items = items;
    this.callback = callback;
  }

  @Override public void onResult(boolean result, @Nullable Object... args) {
    if (result) {
      ArrayList<TranslationEntry> entries = AppSettings.parseTranslations((JSONObject) args[0], keys);
      // Indices are used as given, so an index past the end of a list makes get throw. For
      // example, keyVariantInfo with itemIndex 2, subIndex 0 and detailIndex 1 sets the second
      // selected option of the first variant of the third product.
      for (TranslationEntry entry : entries) {
        if (entry.type.equals("product")) {
          if (entry.key.equals("keyName")) {
            ((Product) items.get(entry.itemIndex)).setName(entry.value);
            continue;
          }
          if (entry.key.equals("keyDesc")) {
            ((Product) items.get(entry.itemIndex)).setDescription(entry.value);
            continue;
          }
          if (entry.key.equals("keyVariantType")) {
            ((Product) items.get(entry.itemIndex)).getOptions().get(entry.subIndex).setName(entry.value);
            continue;
          }
          if (entry.key.equals("keyVariantInfo")) {
            ((Product) items.get(entry.itemIndex)).getVariants().get(entry.subIndex).getSelectedOptions().get(entry.detailIndex).setValue(entry.value);
          }
        }
      }
      callback.onResult(true, items);
    } else {
      // A false result still reports true to the wrapped callback, with the items unchanged.
      callback.onResult(true, items);
    }
  }
}
