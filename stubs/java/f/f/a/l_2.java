// Stand-in for the obfuscated image loader's request manager: hands on to Glide.
package f.f.a;

import com.bumptech.glide.RequestManager;

public class l_2 {
    private final RequestManager manager;

    public l_2(RequestManager manager) {
        this.manager = manager;
    }

    public d_2 i(int resourceId) {
        return new d_2(manager.load(resourceId));
    }

    public d_2 k(String url) {
        return new d_2(manager.load(url));
    }
}
