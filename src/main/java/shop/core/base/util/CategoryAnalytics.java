/*
 * One eagerly created shared instance; each call sends the cart's current session id with the
 * category id and menu name.
 */
package shop.core.base.util;

import app.checkout.CartManager;
import services.TrackingService;

// Sends category views to the tracking service.
public class CategoryAnalytics {
    private static final CategoryAnalytics instance = new CategoryAnalytics();

    public static CategoryAnalytics getInstance() {
        return instance;
    }

    public void trackCategory(String categoryId, String menuName) {
        TrackingService.send(CartManager.getShared().sessionId, "CATEGORY", "VIEW", categoryId, menuName);
    }
}
