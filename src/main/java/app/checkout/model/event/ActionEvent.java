/*
 * Event value carrying a single action name as a string.
 */
package app.checkout.model.event;

public class ActionEvent {
    public final String action;

    public ActionEvent(String action) {
        this.action = action;
    }
}
