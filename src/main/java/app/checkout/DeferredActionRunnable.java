/*
 * ActionRunnable subtype with unchanged behaviour: run forwards to the wrapped action.
 */
package app.checkout;

public class DeferredActionRunnable extends ActionRunnable {
    public DeferredActionRunnable(Runnable action) {
        super(action);
    }
}
