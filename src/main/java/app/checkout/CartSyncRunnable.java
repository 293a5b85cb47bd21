package app.checkout;

// On the main thread: the first completion report marks the cart synced and finishes the order.
public class CartSyncRunnable implements Runnable {
    private final CheckoutWebBridge bridge;
    private final boolean result;

    public CartSyncRunnable(CheckoutWebBridge bridge, boolean result) {
        this.bridge = bridge;
        this.result = result;
    }

    @Override
    public void run() {
        CheckoutWebViewClient client = bridge.checkoutClient;
        // cartSynced stops a second report from finishing the order again.
        if (!client.cartSynced) {
            client.cartSynced = true;
            // client.activity must be a CheckoutHost, or the cast throws.
            new CheckoutFinishTask((CheckoutHost) client.activity, result).run();
        }
    }
}
