// Stand-in for the obfuscated image loader's request: hands on to Glide.
package f.f.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.RequestBuilder;

public class d_2 {
    private final RequestBuilder<Drawable> request;

    public d_2(RequestBuilder<Drawable> request) {
        this.request = request;
    }

    public void l(ImageView view) {
        request.into(view);
    }
}
