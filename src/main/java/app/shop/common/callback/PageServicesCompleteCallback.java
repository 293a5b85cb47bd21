/*
 * Runs once the product's pages are loaded. It adds a row of text tabs under tabsLayout, and each
 * tab loads its HTML into the shared WebView when tapped. It then hands over to the activity's own
 * description loading.
 */
package app.shop.common.callback;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import app.shop.common.R;
import app.shop.common.model.Page;
import app.shop.common.model.Product;
import app.shop.common.util.DataStore;

// Builds the description tab and one tab per "__tab…:handle" page; a tab shows its text in the web view.
public class PageServicesCompleteCallback {
    private final Theme1ProductDetailActivity activity;
    private final Product product;
    private final ViewGroup tabsLayout;
    private final WebView webView;

    public PageServicesCompleteCallback(Theme1ProductDetailActivity activity, Product product, ViewGroup tabsLayout, WebView webView) {
        this.activity = activity;
        this.product = product;
        this.tabsLayout = tabsLayout;
        this.webView = webView;
    }

    public void onComplete(boolean loaded) {
        LinearLayout tabs = new LinearLayout(activity);
        // Each call adds a new row, so calling this twice leaves two rows of tabs.
        tabsLayout.addView(tabs);
        addTab(tabs, activity.getString(R.string.product_detail_description), product.getDescription());
        for (String tag : product.getTags()) {
            // Example: the tag __tab_size:size-guide splits at the colon and looks up the page
            // size-guide; with more colons, only the text between the first and second is used.
            // Tags without both markers, and tags whose page is not stored, add no tab.
            Page page = tag.contains("__tab") && tag.contains(":") ? DataStore.getPage(tag.split(":")[1]) : null;
            if (page != null) addTab(tabs, page.getTitle(), page.getBody());
        }
        activity.loadProductDescription(product, webView, tabsLayout);
    }

    void addTab(LinearLayout tabs, String title, String html) {
        TextView tab = new TextView(activity);
        tab.setText(title);
        // Padding is in pixels, not density-independent units.
        tab.setPadding(24, 12, 24, 12);
        // A null base URL makes WebView use about:blank, so relative links in the HTML have
        // nothing real to resolve against.
        tab.setOnClickListener(v -> webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null));
        tabs.addView(tab);
    }
}
