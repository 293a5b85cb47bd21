/*
 * Push subscription properties, with platform defaulting to ANDROID.
 */
package app.model.events;

public class PushSubscribedProperties {
    String platform = "ANDROID";
}
