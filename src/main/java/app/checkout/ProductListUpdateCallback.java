/*
 * Wraps an UpdateCallback so that, on a true result, translations parsed from the JSON in args[0]
 * are applied to items by AppSettings.applyTranslations before the same list is passed on. On a
 * false result the list is passed on unchanged, still with true.
 */
package app.checkout;

import androidx.annotation.Nullable;

import app.callbacks.UpdateCallback;
import app.model.translation.TranslationEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ProductListUpdateCallback implements UpdateCallback {
  public final ArrayList keys;
  public final List items;
  public final UpdateCallback callback;

  public ProductListUpdateCallback(ArrayList keys, List items, UpdateCallback callback) {
    this.keys = keys;
    this.items = items;
    this.callback = callback;
  }

  @Override public void onResult(boolean result, @Nullable Object... args) {
    if (result) {
      ArrayList<TranslationEntry> entries = AppSettings.parseTranslations((JSONObject) args[0], keys);
      AppSettings.applyTranslations(items, entries);
      callback.onResult(true, items);
    } else {
      callback.onResult(true, items);
    }
  }
}
