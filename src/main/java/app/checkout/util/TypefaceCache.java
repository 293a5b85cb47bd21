/*
 * Keeps one Typeface per asset path for the life of the process, so each font file is read from
 * assets once.
 */
package app.checkout.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache {
    private static final HashMap<String, Typeface> cache = new HashMap<>();

    // key is the font's asset path.
    public static Typeface getTypeface(Context context, String key) {
        Typeface typeface = cache.get(key);
        // A miss loads the font from assets and stores it; entries are never removed.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), key);
            cache.put(key, typeface);
        }
        return typeface;
    }
}
