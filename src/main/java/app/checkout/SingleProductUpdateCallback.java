/*
 * Applies translations to a single Product instead of a list, then hands that product to the
 * wrapped callback. Only entries of type product count: keyName and keyDesc replace the name and
 * description, keyVariantType renames the option at subIndex, and keyVariantInfo sets selected
 * option detailIndex of variant subIndex. itemIndex is never read.
 */
package app.checkout;

import androidx.annotation.Nullable;

import app.callbacks.UpdateCallback;
import app.model.translation.TranslationEntry;
import app.shop.common.model.Product;

import java.util.ArrayList;

import org.json.JSONObject;

public final class SingleProductUpdateCallback implements UpdateCallback {
  public final ArrayList keys;
  public final Product product;
  public final UpdateCallback callback;

  public SingleProductUpdateCallback(ArrayList keys, Product product, UpdateCallback callback) {
    this.keys = keys;
    this.product = product;
    this.callback = callback;
  }

  @Override public void onResult(boolean result, @Nullable Object... args) {
    if (result) {
      ArrayList<TranslationEntry> entries = AppSettings.parseTranslations((JSONObject) args[0], keys);
      for (TranslationEntry entry : entries) {
        if (entry.type.equals("product")) {
          if (entry.key.equals("keyName")) {
            product.setName(entry.value);
            continue;
          }
          if (entry.key.equals("keyDesc")) {
            product.setDescription(entry.value);
            continue;
          }
          if (entry.key.equals("keyVariantType")) {
            product.getOptions().get(entry.subIndex).setName(entry.value);
            continue;
          }
          if (entry.key.equals("keyVariantInfo")) {
            product.getVariants().get(entry.subIndex).getSelectedOptions().get(entry.detailIndex).setValue(entry.value);
          }
        }
      }
      callback.onResult(true, product);
    } else {
      // A false result passes the untouched product on, still reporting true.
      callback.onResult(true, product);
    }
  }
}
