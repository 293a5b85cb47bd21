package app.checkout;

import android.util.Base64;

public class NavHelper {
    public static String encodeId(String globalId) {
        return Base64.encodeToString(globalId.getBytes(), Base64.NO_WRAP);
    }

    public static String decodeId(String id) {
        return new String(Base64.decode(id, 0));
    }
}
