/*
 * Reads typed app settings out of a string-keyed map. Most flags go through on, which treats
 * anything but Boolean.TRUE as off, while the number and text getters cast the stored value.
 */
package app.shop.common.model;

import java.util.HashMap;

// The app's settings, kept in the store; every flag is off until it is set.
public class Settings extends HashMap<String, Object> {
    /**
     * A missing key, null, or a non-Boolean value such as the string "true" all read as false.
     */
    boolean on(String key) {
        return Boolean.TRUE.equals(get(key));
    }

    public boolean isQuantityHidden() {
        return on("quantityHidden");
    }

    public boolean isStockInfoEnabled() {
        return on("stockInfo");
    }

    public boolean isLowStockTextEnabled() {
        return on("lowStockText");
    }

    /**
     * Gives 0 when the key is absent.
     */
    public int getLowStockThreshold() {
        return (int) getOrDefault("lowStockThreshold", 0);
    }

    public boolean isPageTabsEnabled() {
        return on("pageTabs");
    }

    /**
     * Returns the stored Boolean itself, so an unset key gives null rather than false.
     */
    public Boolean isFinalSaleBadgeEnabled() {
        return (Boolean) get("finalSaleBadge");
    }

    public boolean isRecommendedProductsEnabled() {
        return on("recommendedProducts");
    }

    public boolean isQuickSortEnabled() {
        return on("quickSort");
    }

    public boolean isCheckoutEnabled() {
        return on("checkout");
    }

    public String getScrollSelector() {
        return (String) get("scrollSelector");
    }

    public boolean shouldPostOrderEvent() {
        return on("postOrderEvent");
    }

    public boolean isChatEnabled() {
        return on("chat");
    }

    public String getChatUrl() {
        return (String) get("chatUrl");
    }

    public String getDomain() {
        return getShopDomain();
    }

    public String getShopDomain() {
        // getOrDefault evaluates its default first, so this reaches the application instance even
        // when shopDomain is stored; BelritoApplication.onCreate must have run.
        return (String) getOrDefault("shopDomain", com.belrito.BelritoApplication.getInstance().getAppConfigValue());
    }
}
