// Stand-in for the obfuscated image loader's entry: hands on to Glide.
package f.f.a;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

public class h_2 {
    public static l_2 i(Activity activity) {
        return new l_2(Glide.with(activity));
    }

    public static l_2 h(Context context) {
        return new l_2(Glide.with(context));
    }
}
