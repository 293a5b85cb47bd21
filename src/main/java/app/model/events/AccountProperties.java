/*
 * Account event properties, with platform defaulting to ANDROID.
 */
package app.model.events;

public class AccountProperties {
    String platform = "ANDROID";
}
