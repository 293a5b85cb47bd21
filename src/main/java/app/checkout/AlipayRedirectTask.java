package app.checkout;

// Leaves the checkout for the main screen once the Alipay page has had its time.
public class AlipayRedirectTask implements Runnable {
    /**
     * Held only so that returnToMain can be called on it when this runs.
     */
    private final CheckoutWebViewClient client;

    public AlipayRedirectTask(CheckoutWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.returnToMain();
    }
}
