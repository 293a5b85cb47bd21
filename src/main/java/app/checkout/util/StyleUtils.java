package app.checkout.util;

import android.content.Context;

public class StyleUtils {
    // The string resource holding the font asset of a text style, such as R.string.font_default.
    public static int getFontResId(Context context, String styleName) {
        // Returns 0 when no such resource exists; styleName is lowercased first.
        return context.getResources().getIdentifier("font_" + styleName.toLowerCase(), "string", context.getPackageName());
    }
}
