/*
 * Shows a non-cancelable dialog built from the checkout_complete layout. Both of its controls are
 * wired to one action given by the caller, through ThrottledClickListener and
 * DeferredClickListener.
 */
package app.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import app.shop.theme.R;

// The order completion screen: its button, or its close mark, runs the action.
public class ClickTarget {
    public final Holder holder;
    private final Dialog dialog;

    public ClickTarget(Activity activity) {
        // Inflated with no parent, because the dialog, not a view tree, holds it.
        holder = new Holder(LayoutInflater.from(activity).inflate(R.layout.checkout_complete, null));
        dialog = new Dialog(activity);
        dialog.setContentView(holder.root);
        // Not cancelable, so back presses and outside taps leave it open; only its controls act.
        dialog.setCancelable(false);
    }

    public void show(Runnable action) {
        // Listeners are set on each show call, replacing any set by an earlier call.
        holder.root.findViewById(R.id.complete_button).setOnClickListener(new ThrottledClickListener(this, action));
        holder.root.findViewById(R.id.complete_close).setOnClickListener(new DeferredClickListener(this, action));
        dialog.show();
    }

    public static class Holder {
        public final View root;

        Holder(View root) {
            this.root = root;
        }
    }
}
