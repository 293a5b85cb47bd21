/*
 * Receives a result and moves the follow-up work to the main thread by posting a CartSyncRunnable
 * that holds this bridge and the result flag; any args are dropped.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.callbacks.ResultListener;

public class CheckoutWebBridge implements ResultListener {

    public final CheckoutWebViewClient checkoutClient;

    public CheckoutWebBridge(CheckoutWebViewClient checkoutClient) {
        this.checkoutClient = checkoutClient;
    }

    @Override
    public void onResult(boolean result, @Nullable Object... args) {
        new Handler(Looper.getMainLooper()).post(new CartSyncRunnable(this, result));
    }
}
