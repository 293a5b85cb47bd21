/*
 * Keeps one shared tracker, made on first use, and forwards screen views and product views to
 * TrackingService, each tagged with the cart session id.
 */
package app.shop.common.util;

import android.app.Activity;

import app.checkout.CartManager;
import app.shop.common.model.Integration;
import app.shop.common.model.ViewedProductInfo;
import f.l.w.k_2;
import services.TrackingService;

// Sends screen views and viewed products to the tracking service, and content views to the Facebook logger while the
// "facebook" integration is stored.
public class ScreenTracker {
    private static ScreenTracker instance;
    public ViewedProductInfo viewedProductInfo = new ViewedProductInfo();
    public boolean facebookEnabled;
    public k_2 facebookLogger = new k_2();

    public enum Screen { PRODUCT_DETAIL, PRODUCT_LIST, FAVORITES_LIST, RECENTLY_LIST }

    public static ScreenTracker getInstance() {
        if (instance == null) {
            instance = new ScreenTracker();
        }
        // Refreshed on every getInstance call, so the flag follows the integration's current state
        // rather than its state at creation.
        instance.facebookEnabled = Integration.isActive("facebook");
        return instance;
    }

    public void trackScreen(Activity activity, String screen) {
        // The activity is not read; only the screen name goes out, as a SCREEN VIEW event.
        TrackingService.send(CartManager.getShared().sessionId, "SCREEN", "VIEW", screen, null);
    }

    public void sendViewedProductInfo(ViewedProductInfo info) {
        // Uses the passed info's name, not the viewedProductInfo field.
        TrackingService.send(CartManager.getShared().sessionId, "PRODUCT", "VIEWED", info.productName, null);
    }
}
