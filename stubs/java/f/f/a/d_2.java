// Stand-in for the obfuscated image loader's request: hands on to Glide.
package f.f.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class d_2 {
    private RequestBuilder<Drawable> request;
    public DiskCacheStrategy x = DiskCacheStrategy.AUTOMATIC;

    public d_2(RequestBuilder<Drawable> request) {
        this.request = request;
    }

    public void a(RequestOptions options) {
        request = request.apply(options);
    }

    public void l(ImageView view) {
        request.diskCacheStrategy(x).into(view);
    }
}
