// Stand-in for the storefront query call: the storefront server answers it on the main thread.
package f.v.a;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import services.StorefrontServer;

public class l_2 {
    private final StringBuilder query;

    public l_2(StringBuilder query) {
        this.query = query;
    }

    public void d(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(StorefrontServer.query(query.toString())));
    }

    public interface Callback {
        void onResponse(JSONObject data);
    }
}
