// Stand-in for the obfuscated image loader's request options: b loads without animation.
package f.f.a.t.h;

import com.bumptech.glide.request.RequestOptions;

public class e_2 {
    public static final RequestOptions b = RequestOptions.noAnimation();
}
