/*
 * Builds the checkout screen in code. It loads the checkout's web URL into a JavaScript-enabled
 * WebView, whose client is also handed the progress bar. The checkout object is kept on the
 * application: it is created only while the application holds none, and otherwise reused. An
 * OrderCompletedEvent delivered on the main thread passes this screen's CheckoutState to
 * ReturnToMainTask.
 */
package app.checkout;

import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.belrito.BelritoApplication;
import com.belrito.base.view.ShopneyProgressBar;
import com.belrito.theme1.activity.Theme1BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.model.bus.OrderCompletedEvent;

// The checkout screen: the cart's checkout web page, made by the storefront when there is none yet; a completed order
// posted on the event bus (registered by Theme1BaseActivity) returns to the main screen.
public class CheckoutHost extends Theme1BaseActivity {
    public CheckoutState state;
    public WebView webView;
    public ShopneyProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // State is built right after super.onCreate and keeps this activity for the tasks that
        // receive it.
        state = new CheckoutState(this);
        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        progressBar = new ShopneyProgressBar(this, null);
        root.addView(webView);
        // Added after the web view, so FrameLayout draws the bar on top, centred at its own size.
        root.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        // JavaScript and the client are set before loadUrl, so the first page load already uses
        // them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CheckoutWebViewClient(this, progressBar));
        BelritoApplication application = BelritoApplication.getInstance();
        // Only built when no checkout exists; an existing one is reused as it is.
        if (application.checkout == null) {
            application.checkout = application.getGraphClient().createCheckout(application.getCartQuantities());
        }
        webView.loadUrl(application.checkout.getWebUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderCompletedEvent event) {
        new ReturnToMainTask(state).run();
    }
}
