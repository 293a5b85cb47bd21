/*
 * Analytics counts as on exactly when an integration named analytics is stored.
 */
package app.model;

import app.shop.common.model.Integration;

public class Flags {
    public static boolean isAnalyticsEnabled() {
        return Integration.isEventTrackingActive();
    }
}
