/*
 * Integrations are looked up by name among the stored ones. The isActive checks only test whether
 * one is present, while config reads go to the map of the integration found.
 */
package app.shop.common.model;

import java.util.HashMap;

// An integration is on while it is stored; its config holds its settings.
public class Integration {
    public final String name;
    public final HashMap<String, String> config = new HashMap<>();

    public Integration(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Integration && ((Integration) other).name.equals(name);
    }

    static Integration find(String name) {
        // Returns the first stored integration with this name, or null when there is none.
        for (Integration integration : i.b.l0.k0().where(Integration.class)) {
            if (integration.name.equals(name)) return integration;
        }
        return null;
    }

    public static boolean isActive(String name) {
        return find(name) != null;
    }

    public static String getConfig(String name, String key) {
        // Only call this for a stored integration, since find returns null otherwise and this line
        // throws; a missing key gives null.
        return find(name).config.get(key);
    }

    public static String getSetting(String name, String key) {
        return getConfig(name, key);
    }

    public static boolean isSizeChartProvider(String provider) {
        // Needs the sizechart integration to be stored; if it has no provider key, the answer is
        // false.
        return provider.equals(getConfig("sizechart", "provider"));
    }

    public static boolean isZakekeActive() {
        return isActive("zakeke");
    }

    public static boolean isEventTrackingActive() {
        return isActive("analytics");
    }
}
