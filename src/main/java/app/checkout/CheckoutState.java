/*
 * Per-screen checkout state: the owning activity and whether completion was handled.
 */
package app.checkout;

import android.app.Activity;

public class CheckoutState {
    public final Activity activity;
    public boolean completionHandled;

    public CheckoutState(Activity activity) {
        this.activity = activity;
    }
}
