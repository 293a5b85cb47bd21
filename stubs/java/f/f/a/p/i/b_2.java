// Stand-in for the obfuscated image loader's disk cache strategies: hands on to Glide's.
package f.f.a.p.i;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class b_2 {
    public static final DiskCacheStrategy NONE = DiskCacheStrategy.NONE;
}
