/*
 * Wraps a Runnable and forwards each run call to it unchanged; DeferredActionRunnable extends it.
 */
package app.checkout;

public class ActionRunnable implements Runnable {
    private final Runnable action;

    public ActionRunnable(Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
