/*
 * Reports a feature as on when Integration.isActive does for its name.
 */
package shop.core.base.model;

import app.shop.common.model.Integration;

public class FeatureFlags {
    public static boolean isEnabled(String feature) {
        return Integration.isActive(feature);
    }
}
