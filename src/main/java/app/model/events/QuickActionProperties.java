/*
 * Quick action properties: the action's text and icon.
 */
package app.model.events;

public class QuickActionProperties {
    final String text, icon;

    public QuickActionProperties(String text, String icon) {
        this.text = text;
        this.icon = icon;
    }
}
