/*
 * Wraps another UpdateCallback so that translations parsed from the JSON object in args[0] are
 * written into a list of Blog items before the wrapped callback receives that list. Entries of
 * type blog with key keyName replace the name of items[itemIndex], and keyDesc replaces its
 * description; all other entries are ignored.
 */
package app.checkout;

import androidx.annotation.Nullable;

import app.callbacks.UpdateCallback;
import app.model.Blog;
import app.model.translation.TranslationEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class BlogUpdateCallback implements UpdateCallback {
  public final ArrayList keys;
  public final List items;
  public final UpdateCallback callback;

  public BlogUpdateCallback(ArrayList keys, List items, UpdateCallback callback) {
    this.keys = keys;
    this.items = items;
    this.callback = callback;
  }

  @Override public void onResult(boolean result, @Nullable Object... args) {
    if (result) {
      ArrayList<TranslationEntry> entries = AppSettings.parseTranslations((JSONObject) args[0], keys);
      for (TranslationEntry entry : entries) {
        if (entry.type.equals("blog")) {
          if (entry.key.equals("keyName")) {
            ((Blog) items.get(entry.itemIndex)).setName(entry.value);
            continue;
          }
          if (entry.key.equals("keyDesc")) {
            ((Blog) items.get(entry.itemIndex)).setDescription(entry.value);
          }
        }
      }
      callback.onResult(true, items);
    } else {
      // On a false result the wrapped callback still gets true, with the items unchanged.
      callback.onResult(true, items);
    }
  }
}
