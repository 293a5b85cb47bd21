/*
 * Drives the in-app checkout WebView. It hides the progress bar and scrolls to a configured
 * element when pages finish, and registers a CheckoutWebBridge for the current checkout when pages
 * start. It also decides which links leave the WebView: non-network links and the payment app deep
 * link go out through an ACTION_VIEW intent, and, when checkout is enabled, product, collection,
 * login and registration links open native screens through ProductNavigator. Starting to load the
 * store's cart page finishes the activity.
 */
package app.checkout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.BelritoApplication;
import com.belrito.base.view.ShopneyProgressBar;

import app.service.EventHelpers;
import app.ui.helpers.ViewHelpers;

import f.v.a.g0;

import java.util.ArrayList;

public class CheckoutWebViewClient extends WebViewClient {

    public Activity activity;
    public ShopneyProgressBar progressBar;
    /**
     * While this is false, every page start with a checkout id registers another
     * CheckoutWebBridge.
     */
    public boolean cartSynced = false;
    public String cartUrl = ViewHelpers.newBuilderFromString("https://").append(AppSettings.getStore(i.b.l0.k0()).getDomain()).append("/cart").toString();
    /**
     * 0 means the scroll script has not yet run for the current step.
     */
    public int scrollStep = 0;
    /**
     * Once true, the deep-link branch is skipped, and such a link is caught by the non-network
     * branch instead, which opens it and returns true.
     */
    public boolean alipayRedirected = false;
    /**
     * Product and collection URLs already matched against this list by urlInList stay in the
     * WebView; the list is passed to ProductNavigator with each URL it opens.
     */
    public ArrayList<String> productPaths = new ArrayList<>();

    public CheckoutWebViewClient(Activity activity, ShopneyProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    /**
     * Resets the cart and checkout, finishes this activity, then starts the main activity with
     * from set to review when a review id is stored, otherwise order.
     */
    public final void returnToMain() {
        NavHelper.resetCart(null);
        BelritoApplication.instance.resetCheckout();
        activity.finish();
        Class mainClass = NavHelper.getActivityClass("main", true);
        Intent intent = new Intent(activity, mainClass);
        intent.putExtra("from", AppSettings.getReviewId(i.b.l0.k0()) != null ? "review" : "order");
        activity.startActivity(intent);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);
        // Reaching the payment method step resets the counter, so the scroll runs again on that
        // page even if it already ran for an earlier page.
        if (url.contains("step=payment_method")) {
            scrollStep = 0;
        }
        // Scroll the page to the configured element once per checkout step
        if (scrollStep == 0) {
            String scrollSelector = AppSettings.getSettings(i.b.l0.k0()).getScrollSelector();
            if (scrollSelector != null && !TextUtils.isEmpty(scrollSelector)) {
                // replaceFirst takes a regex, so the '.' pattern matches any character. Because
                // the selector starts with '.', that dot is what gets removed. The id branch drops
                // the first '#', so '#summary' becomes getElementById('summary').
                if (scrollSelector.startsWith(".")) {
                    view.loadUrl(ViewHelpers.newBuilderFromString("javascript:scrollTo(0,document.getElementsByClassName('")
                            .append(scrollSelector.replaceFirst(".", "")).append("')[0].offsetTop);").toString());
                } else {
                    view.loadUrl(ViewHelpers.newBuilderFromString("javascript:scrollTo(0,document.getElementById('").append(scrollSelector.replaceFirst("#", "")).append("').offsetTop);").toString());
                }
                // Incremented only when a selector is configured, so with no selector the check
                // simply repeats on each page finish.
                scrollStep++;
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Marks the redirect and schedules the redirect task with this client to run 5000 ms later
        // on the current thread's looper.
        if (url.contains("https://mclient.alipay.com")) {
            alipayRedirected = true;
            new Handler().postDelayed(new AlipayRedirectTask(this), 5000L);
        }
        // Exact match only; the cart URL with a query string or a trailing slash does not finish
        // the activity.
        if (url.equals(cartUrl)) {
            activity.finish();
        }
        g0 order = BelritoApplication.instance.checkout;
        if (order != null && order.getId() != null && !cartSynced) {
            EventHelpers.registerCallback(BelritoApplication.instance.checkout.getId(), new CheckoutWebBridge(this));
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest wrr) {
        // This branch does not return true, so after starting the intent the method falls through
        // to the default handling at the end.
        if (ViewHelpers.urlContains(wrr, "alipays://platformapi/startApp") && !alipayRedirected) {
            Uri url = wrr.getUrl();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(url);
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        } else if (!URLUtil.isNetworkUrl(wrr.getUrl().toString())) {
            // Any scheme other than http or https, such as tel: or mailto:, goes to another app
            // and is never loaded here. An exception from startActivity is ignored, and true is
            // still returned.
            Uri url = wrr.getUrl();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(url);
                activity.startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        } else if (AppSettings.getSettings(i.b.l0.k0()).isCheckoutEnabled()) {
            // The last path segment is the handle, so /products/blue-shirt gives blue-shirt.
            // Collections follow the same rule and use the same list.
            if (NavHelper.isPathSegment(wrr.getUrl(), "products") && !ViewHelpers.urlInList(wrr, productPaths)) {
                String handle = wrr.getUrl().getLastPathSegment();
                ProductNavigator.openProduct(activity, handle, wrr.getUrl().toString(), productPaths, null, false);
                return true;
            }
            if (NavHelper.isPathSegment(wrr.getUrl(), "collections") && !ViewHelpers.urlInList(wrr, productPaths)) {
                String handle = wrr.getUrl().getLastPathSegment();
                ProductNavigator.openCollection(activity, handle, wrr.getUrl().toString(), productPaths, null, false);
                return true;
            }
            if (ViewHelpers.urlContains(wrr, "/account/login")) {
                ProductNavigator.openLogin(activity);
                return true;
            }
            if (ViewHelpers.urlContains(wrr, "/account/register")) {
                ProductNavigator.openRegister(activity);
                return true;
            }
            // Other network URLs get the default WebViewClient handling.
            return super.shouldOverrideUrlLoading(view, wrr);
        }
        return super.shouldOverrideUrlLoading(view, wrr);
    }
}
