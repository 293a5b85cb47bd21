/*
 * Shows the detail screen for one product. onCreate reads the "productId" intent extra and finds
 * the product in DataStore. It fills in the name, prices, vendor, stock, variant, size chart,
 * description, rating, customize and recommendation views, and starts async page, size chart,
 * review and recommendation requests whose callbacks receive this activity. The @Subscribe
 * handlers for variant select and deselect events update selectedVariant, the vendor text and the
 * stock text, and updateStockStatus reads the stockFlags that onCreate computes. onPause, onResume
 * and onDestroy pass the lifecycle on to the description WebView, and onResume also reports the
 * product view to tracking.
 */
package com.belrito.theme1.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fatboyindustrial.gsonjodatime.Converters;
import com.fatboyindustrial.gsonjodatime.DateTimeConverter;
import com.google.gson.GsonBuilder;
import com.belrito.BelritoApplication;
import com.belrito.base.adapter.RecommendedProductsAdapter;
import com.belrito.base.util.ActivityFunction;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyChatButton;
import com.belrito.base.view.ShopneyFavoriteView;
import com.viewpagerindicator.CirclePageIndicator;

import app.model.events.CustomerProperties;
import app.service.EventHelpers;
import app.shop.common.api.PageQueryCallback;
import app.shop.common.api.QueryBuilder;
import app.shop.common.api.RecommendationsQueryCallback;
import app.shop.common.api.ReviewsApiCallback;
import app.shop.common.callback.KiwiErrorListener;
import app.shop.common.callback.KiwiResponseListener;
import app.shop.common.callback.PageLoadCallback;
import app.shop.common.callback.PageServicesCompleteCallback;
import app.shop.common.model.Integration;
import app.shop.common.model.Product;
import app.shop.common.model.ProductVariant;
import app.shop.common.model.SizeChartListType;
import app.shop.common.model.StockFlags;
import app.shop.common.model.TextStyle;
import app.shop.common.model.VariantPicker;
import app.shop.common.model.ViewedProductInfo;
import app.shop.common.model.event.CartChangedEvent;
import app.shop.common.model.event.VariantDeselectedEvent;
import app.shop.common.model.event.VariantSelectedEvent;
import app.shop.common.model.event.cart.QuickAddToCartEvent;
import app.shop.common.model.sizechart.SizeChart;
import app.shop.common.model.sizechart.SizeChartRule;
import app.shop.common.model.tracking.ProductViewedProperties;
import app.shop.common.util.AddToCartAnimationListener;
import app.shop.common.util.CommonFunctions;
import app.shop.common.util.DataStore;
import app.shop.common.util.ScreenTracker;
import app.shop.theme.R;
import app.shop.theme.listener.AddToCartClickListener;
import app.shop.theme.listener.AnimationEndRunnable;
import app.shop.theme.listener.BackClickListener;
import app.shop.theme.listener.ChatClickListener;
import app.shop.theme.listener.CustomizeClickListener;
import app.shop.theme.listener.FavoriteClickListener;
import app.shop.theme.listener.KiwiSizeChartCallback;
import app.shop.theme.listener.MinusClickListener;
import app.shop.theme.listener.PagerPositionRunnable;
import app.shop.theme.listener.PlusClickListener;
import app.shop.theme.listener.RecommendedProductsCallback;
import app.shop.theme.listener.ReviewSummaryCallback;
import app.shop.theme.listener.ShareClickListener;
import app.shop.theme.listener.SizeChartClickListener;
import app.shop.theme.listener.SummaryLayoutListener;

import f.v.a.c7;
import f.v.a.d7;
import f.v.a.k6;
import f.v.a.q7;
import f.v.b.a.f_2;

import i.b.l0;

import io.swagger.client.api.IntegrationEndpointsApi;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@ActivityFunction
public class Theme1ProductDetailActivity extends Theme1BaseActivity {

    /**
     * Read from the "productId" intent extra in onCreate, then used both for the DataStore lookup
     * and, after base64 decoding, as the numeric id sent to the review service.
     */
    public String productId;
    public RecyclerView relatedProductsRecycler;
    public LinearLayoutManager relatedLayoutManager;
    public RecommendedProductsAdapter recommendedAdapter;
    /**
     * Handed to RecommendedProductsAdapter in onCreate, so the recycler shows whatever this list
     * holds when the adapter binds.
     */
    public ArrayList<Product> recommendedProducts = new ArrayList<>();
    public Product product;
    public ViewPager viewPager;
    public BelritoTextView productName, price, salePrice, quantityText;
    public BelritoTextView addToCartText, amountText, vendorText;
    public CirclePageIndicator pageIndicator;
    public ImageView plusButton, minusButton;
    public FrameLayout chatButton;
    public ViewGroup summaryLayout;
    public WebView descriptionWebView;
    public ImageView animationImage;
    public LinearLayout productInfoTabs;
    public FrameLayout variantLayout;
    public NestedScrollView detailScroll;
    public LottieAnimationView addToCartAnimation;
    public ShopneyFavoriteView favoriteView;
    public boolean loadingComplete = false;
    public ViewGroup addToCartRoot, variantBg, quantityRoot;
    public BelritoTextView stockText;

    public VariantPicker variantPicker;
    /**
     * Null until a VariantSelectedEvent arrives, and reset to null by VariantDeselectedEvent;
     * updateStockStatus shows the plain in-stock text while it is null.
     */
    public ProductVariant selectedVariant;
    /**
     * Built once in onCreate from all variants: hasLimitedStock is set when any variant's known
     * quantity lies between 1 and the low-stock threshold, and hasSku when any variant has a
     * non-empty SKU.
     */
    public StockFlags stockFlags;

    /**
     * Evaluated in the field initializer, so the setting is read when the activity object is
     * constructed, before onCreate runs.
     */
    public boolean hideQuantityRoot = DataStore.getSettings(l0.k0()).isQuantityHidden();
    /**
     * Compared against the request code in onActivityResult; a matching OK result is expected to
     * carry a "lastPosition" extra.
     */
    public int variantRequestCode = 1;
    public LinearLayout customizeLayout;
    public BelritoTextView customizeText;
    public ImageView customizeIcon;

    public View noRecommendedView;
    public BelritoTextView recommendedTitle;

    /**
     * Updates the stock line only when the stock-info setting is on and some variant has limited
     * stock. It picks a layout and a message from the selected variant and colours the line to
     * match. stockFlags must already be set, so this runs only after onCreate's variant scan or
     * from the variant event handlers.
     */
    public final void updateStockStatus() {
        if(DataStore.getSettings(l0.k0()).isStockInfoEnabled()) {
            if(stockFlags.hasLimitedStock) {
                ViewGroup variantOutOfStockLayout = findViewById(R.id.variant_quantity_layout);
                ViewGroup noVariantOutOfStockLayout = findViewById(R.id.no_variant_stock_layout);

                BelritoTextView stockValueView;
                ImageView stockValueImage;
                // A product with one variant whose first option value is empty has no real
                // choices, so it uses the no-variant stock layout; every other product uses the
                // variant stock layout.
                if (product.getVariants().size() == 1 && TextUtils.isEmpty(product.getVariants().get(0).getOptions().get(0).getValue())) {
                    noVariantOutOfStockLayout.setVisibility(View.VISIBLE);
                    stockValueView = noVariantOutOfStockLayout.findViewById(R.id.variantQuantityTv);
                    stockValueImage = noVariantOutOfStockLayout.findViewById(R.id.variantQuantityIv);
                } else {
                    variantOutOfStockLayout.setVisibility(View.VISIBLE);
                    stockValueView = variantOutOfStockLayout.findViewById(R.id.variantQuantityTv);
                    stockValueImage = variantOutOfStockLayout.findViewById(R.id.variantQuantityIv);
                }

                stockValueView.applyFont(this, CommonFunctions.getFont(
                        this, TextStyle.DEFAULT.toString()));

                // With variants but nothing selected yet, the generic capitalized in-stock text is
                // shown.
                if (product.getVariants() != null && product.getVariants().size() > 0) {
                    if (selectedVariant == null) {
                        stockValueView.setText(CommonFunctions.toCapitalize(BelritoApplication.getInstance().getResources().getString(R.string.product_detail_in_stock)));
                    } else {
                        boolean showAvailableItems = DataStore.getSettings(l0.k0()).isLowStockTextEnabled();
                        String leftStockTemplate = BelritoApplication.getInstance().getResources().getString(app.shop.common.R.string.product_detail_left_stock);
                        // The left-stock template's placeholder token is replaced with the
                        // variant's available quantity, for example 3, which gives a "left"
                        // message containing 3.
                        String stockString = StringsKt.replace(leftStockTemplate, "\u00a3#$", String.valueOf(selectedVariant.getQuantityAvailable()), false);
                        String lastChar = stockString.substring(stockString.length() - 1);
                        // An exclamation mark is appended only when the text does not already end
                        // in one, so the message never ends with two.
                        stockString = CommonFunctions.toCapitalize(!lastChar.equals("!") ? stockString + "!" : stockString);

                        // Worked example with a threshold of 5: quantity 3 goes into the inner
                        // branch, quantity 8 falls to the final else and shows in-stock, and
                        // quantity 0 or null reaches the sale-availability check.
                        int maxQuantity = DataStore.getSettings(l0.k0()).getLowStockThreshold();
                        Integer quantityAvailable = selectedVariant.getQuantityAvailable();
                        // A selected variant with no known quantity reads like one at zero.
                        if (quantityAvailable == null || maxQuantity >= quantityAvailable) {
                            // A positive quantity at or below the threshold keeps the left-stock
                            // count text unless the low-stock-text setting is on, which swaps in
                            // the generic low-stock message instead.
                            if (quantityAvailable != null && quantityAvailable > 0) {
                                if (showAvailableItems) {
                                    stockString = CommonFunctions.toCapitalize(BelritoApplication.getInstance().getResources().getString(app.shop.common.R.string.product_detail_low_stock));
                                }
                            } else {

                                // At zero or unknown quantity the variant's availability flag
                                // decides: still sellable shows in-stock, otherwise sold-out
                                // followed by "!".
                                if (selectedVariant.isAvailableForSale()) {
                                    stockString = CommonFunctions.toCapitalize(BelritoApplication.getInstance().getResources().getString(app.shop.common.R.string.product_detail_in_stock));

                                } else {

                                    stockString = CommonFunctions.toCapitalize(BelritoApplication.getInstance().getResources().getString(app.shop.common.R.string.product_list_text_sold_out) + "!");
                                }
                            }
                        } else {

                            // Quantity above the threshold is treated as plentiful and shows the
                            // in-stock text without a count.
                            stockString = CommonFunctions.toCapitalize(BelritoApplication.getInstance().getResources().getString(app.shop.common.R.string.product_detail_in_stock));

                        }
                        stockValueView.setText(stockString);
                    }
                }
                // Styling is chosen by comparing the shown text with the capitalized in-stock
                // string. Only that exact text gets the in-stock colour and shape icon;
                // left-stock, low-stock and sold-out texts all get dark pink with the warning
                // icon.
                if (stockValueView.getText().equals(CommonFunctions.toCapitalize(BelritoApplication.getInstance().getResources().getString(app.shop.common.R.string.product_detail_in_stock)))) {
                    stockValueView.setTextColor(getResources().getColor(R.color.in_stock_color));
                    stockValueImage.setImageResource(R.drawable.shape);
                } else {
                    stockValueView.setTextColor(getResources().getColor(R.color.base_dark_pink));
                    stockValueImage.setImageResource(R.drawable.stock_warning);
                }
            }
        }
    }

    /**
     * A null vendor hides the view and leaves its previous text in place; any non-null value,
     * including an empty one, is shown.
     */
    public final void setVendor(String vendor) {
        if (vendor != null) vendorText.setText(vendor);
        vendorText.setVisibility(vendor != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the size chart entry with its icon and title and opens the chart on click.
     */
    public final void setupSizeChart(ViewGroup sizeChartLayout, SizeChart sizeChart) {
        // Both views are looked up on the activity rather than inside sizeChartLayout, so they
        // must have unique ids in the layout.
        BelritoTextView sizeChartTextView = findViewById(R.id.sizeChartTv);
        ImageView sizeChartImageView = findViewById(R.id.sizeChartIv);
        Glide.with(this)
                .load(sizeChart.getIconUrl())
                .into(sizeChartImageView);
        sizeChartTextView.applyFont(this,
                CommonFunctions.getFont(this, TextStyle.LIGHT.toString()));
        // OR-ing keeps the view's existing paint flags and only adds underlining.
        sizeChartTextView.setPaintFlags(sizeChartTextView.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        sizeChartLayout.setVisibility(View.VISIBLE);

        // An empty or null chart title keeps the label text the layout already has.
        if(!TextUtils.isEmpty(sizeChart.getTitle())) {
            sizeChartTextView.setText(sizeChart.getTitle());
        }

        // The listener receives the chart so the click can open it; callers pass a chart whose URL
        // is already set when the provider needs one.
        sizeChartLayout.setOnClickListener(new SizeChartClickListener(this, sizeChart));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The variant picker result returns the last viewed image position, defaulting to 0, and a
        // PagerPositionRunnable for it is posted 100 ms later.
        if(requestCode == variantRequestCode && resultCode == RESULT_OK) {
            final int position = data.getIntExtra("lastPosition", 0);
            new Handler().postDelayed(
                    new PagerPositionRunnable(this, position),
                    100);
        }else if(requestCode == 700 && resultCode == RESULT_OK){
            // An OK result for request code 700 resets the quantity shown to 1.
            amountText.setText("1");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.prepareActivity(this);
        setContentView(R.layout.activity_product_detail_theme1);
        initBaseViews();

        productId = getIntent().getStringExtra("productId");
        quantityRoot = findViewById(R.id.quantityRoot);
        // When the quantity-hidden setting is on, both the quantity row and its divider are
        // removed from the layout.
        if (hideQuantityRoot) {
            quantityRoot.setVisibility(View.GONE);
            findViewById(R.id.quantityDivider).setVisibility(View.GONE);
        }

        relatedProductsRecycler = findViewById(R.id.relatedProductsRecycler);
        recommendedTitle = findViewById(R.id.recommendedProductsRecyclerTitle);
        recommendedTitle.applyFont(this, CommonFunctions.getFont(
                this, TextStyle.MEDIUM.toString()));
        recommendedTitle.setText(CommonFunctions.toCapitalize(getResources().getString(R.string.recommended_products_title)));

        // Recommendations scroll horizontally in normal, not reversed, order.
        relatedLayoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false);
        recommendedAdapter = new RecommendedProductsAdapter(
                this, recommendedProducts);

        noRecommendedView = findViewById(R.id.noRecommendedView);

        relatedProductsRecycler.setLayoutManager(relatedLayoutManager);
        relatedProductsRecycler.setAdapter(recommendedAdapter);

        vendorText = findViewById(R.id.vendorTv);
        vendorText.applyFont(this, CommonFunctions.getFont(this, TextStyle.DEFAULT.toString()));

        ViewGroup toolbar = findViewById(R.id.toolbar);
        addToCartRoot = findViewById(R.id.addToCartRootLy);
        addToCartAnimation = findViewById(R.id.addToCartAnimation);
        favoriteView = findViewById(R.id.favoriteLv);
        price = findViewById(R.id.price);
        // The favourite view plays the "favorite.json" animation asset, and its state is set later
        // from product.isFavorite().
        favoriteView.setAnimation("favorite.json");

        salePrice = findViewById(R.id.salePrice);
        summaryLayout = findViewById(R.id.summaryLy);
        productName = findViewById(R.id.product_name);
        ImageView shareImageView = findViewById(R.id.share);
        animationImage = findViewById(R.id.animationImage);
        FrameLayout backButton = findViewById(R.id.backBtn);
        FrameLayout menuLayout = findViewById(R.id.menu_button);

        viewPager = findViewById(R.id.image_pager);
        pageIndicator = findViewById(R.id.titles);
        addToCartText = findViewById(R.id.addtoCart);
        ImageView chatImage = findViewById(R.id.feedback);
        ShopneyChatButton.setImageDrawableByType(this, chatImage);

        quantityText = findViewById(R.id.quantity_tv);
        amountText = findViewById(R.id.amount);
        // The quantity display starts at 1; the plus and minus listeners and onActivityResult work
        // from this text.
        amountText.setText("1");
        plusButton = findViewById(R.id.plus);
        minusButton = findViewById(R.id.minus);
        chatButton = findViewById(R.id.chat_button);
        FrameLayout cartIcon = findViewById(R.id.cart_button);

        productInfoTabs = findViewById(R.id.product_info_tabs);
        variantLayout = findViewById(R.id.variant_layout);
        variantBg = findViewById(R.id.variant_bg);
        detailScroll = findViewById(R.id.detail_scroll);
        stockText = findViewById(R.id.stockTv);
        // The stock badge gets 12 dp of horizontal and 4 dp of vertical padding, converted to
        // pixels for this screen.
        int stockTextPadding = CommonFunctions.dpToPx(getContext(), 12);
        int stockTextPaddingVertical = CommonFunctions.dpToPx(getContext(), 4);
        stockText.setPadding(stockTextPadding, stockTextPaddingVertical,
                stockTextPadding, stockTextPaddingVertical);
        stockText.applyFont(getContext(),
                CommonFunctions.getFont(getContext(), TextStyle.DEFAULT.toString()));

        productName.applyFont(this, CommonFunctions.getFont(this,
                TextStyle.MEDIUM.toString()));
        quantityText.applyFont(this, CommonFunctions.getFont(this,
                TextStyle.LIGHT.toString()));
        quantityText.setSpacing(0.125f);
        productName.setSpacing(0.05f);
        salePrice.applyFont(this,
                CommonFunctions.getFont(this, TextStyle.DEFAULT.toString()));
        price.applyFont(this,
                CommonFunctions.getFont(this, TextStyle.DEFAULT.toString()));

        addToCartText.setTextColor(CommonFunctions.getThemeTextColor());
        addToCartText.applyFont(this, CommonFunctions.getFont(this,
                TextStyle.LIGHT.toString()));
        amountText.applyFont(this,
                CommonFunctions.getFont(this, TextStyle.DEFAULT.toString()));
        addToCartText.setSpacing(0.125f);
        // The add-to-cart background drawable is set first and then tinted with the theme colour,
        // so the tint applies to this drawable.
        addToCartText.setBackgroundDrawable(getResources().getDrawable(app.shop.common.R.drawable.login_button_bg));
        CommonFunctions.tintBackground(addToCartText,
                CommonFunctions.getThemeColor());

        favoriteView.setOnClickListener(new FavoriteClickListener(this));

        shareImageView.setOnClickListener(new ShareClickListener(this));

        backButton.setVisibility(View.VISIBLE);
        menuLayout.setVisibility(View.GONE);
        // The chat icon is visible only when chat is enabled in the chat settings, though its
        // click listener is attached either way; the separate chat button is always hidden.
        if(DataStore.getChatSettings(l0.k0()).isChatEnabled()) {
            chatImage.setVisibility(View.VISIBLE);
        }else{
            chatImage.setVisibility(View.GONE);
        }
        chatImage.setOnClickListener(new ChatClickListener(this));
        chatButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new BackClickListener(this));

        // The product must already be cached in DataStore; this screen does not fetch it by id.
        product = DataStore.getProduct(l0.k0(), productId);
        // An unknown product id closes the screen.
        if (product == null) {
            finish();
            // Returning here skips all remaining setup, so no listeners, requests or tracking are
            // started for an unknown product.
            return;
        } else {
            // The description WebView is created in code rather than taken from the layout; the
            // tab or description code places it, and onPause, onResume and onDestroy manage it.
            descriptionWebView = new WebView(this);
            // With page tabs enabled, the description is built by PageServicesCompleteCallback
            // from the product plus extra pages named in tags; otherwise loadProductDescription
            // fills the tabs directly.
            if (DataStore.getSettings(l0.k0()).isPageTabsEnabled()) {
                productInfoTabs.setPadding(0, 0, 0, CommonFunctions.dpToPx(this, 8));
                PageServicesCompleteCallback pageServicesOnComplete =
                        new PageServicesCompleteCallback(this, product, productInfoTabs, descriptionWebView);
                // tags like "...__tab...:handle" point to pages that are shown as tabs
                ArrayList<String> pageHandles = new ArrayList<>();
                // For example, a tag "size__tab:sizing" contains both "__tab" and ":", and the
                // text after the first colon, "sizing", becomes the page handle. Handles already
                // in DataStore are not requested again.
                for (String tag : product.getTags()) {
                    if (StringsKt.contains(tag, "__tab", false) && StringsKt.contains(tag, ":", false)) {
                        String handle = StringsKt.split(tag, new String[]{":"}, false, 0).get(1);
                        if (DataStore.getPage(handle) == null) {
                            pageHandles.add(handle);
                        }
                    }
                }
                // Every PageLoadCallback shares one counter, set to the number of handles to
                // fetch, and one completion callback.
                if (!pageHandles.isEmpty()) {
                    Ref.ObjectRef<AtomicInteger> remainingPages = new Ref.ObjectRef<>();
                    remainingPages.element = new AtomicInteger(pageHandles.size());
                    for (String handle : pageHandles) {
                        PageLoadCallback pageLoadCallback = new PageLoadCallback(this, remainingPages, pageServicesOnComplete);
                        // The query text opens with "{", gets "(handle:" and the handle, then ")"
                        // and "{" before the requested fields. The inner block is closed first and
                        // the outer brace last, so the append order matters.
                        StringBuilder pageQueryBuilder = new StringBuilder("{");
                        q7 pageRootQuery = new q7(pageQueryBuilder);
                        pageRootQuery.b("pageByHandle");
                        pageRootQuery.a.append("(handle:");
                        f_2.a(pageRootQuery.a, handle.toString());
                        pageRootQuery.a.append(')');
                        pageRootQuery.a.append('{');
                        f_2<k6> pageQuery = new k6(pageRootQuery.a);
                        pageQuery.b("body");
                        pageQuery.b("handle");
                        pageQuery.b("title");
                        pageQuery.b("url");
                        pageRootQuery.a.append('}');
                        pageQueryBuilder.append('}');
                        f.v.a.l_2 pageCall = BelritoApplication.getInstance().getGraphClient().c(pageRootQuery);
                        PageQueryCallback pageQueryCallback = new PageQueryCallback(pageLoadCallback);
                        pageCall.d(pageQueryCallback);
                    }
                } else {
                    // When every tab page is already cached or none is tagged, completion runs at
                    // once with true and no request is made.
                    pageServicesOnComplete.onComplete(true);
                }
            } else {
                loadProductDescription(product, descriptionWebView, productInfoTabs);
            }

            // retrieve any variant related information we need
            StockFlags flags = new StockFlags();
            // With a threshold of 5, a variant quantity of 3 marks limited stock, 0 or 7 does not,
            // and a null quantity is skipped.
            int lowStockThreshold = DataStore.getSettings(l0.k0()).getLowStockThreshold();
            for (ProductVariant itemVariant : product.getVariants()) {
                if (itemVariant.getQuantityAvailable() != null) {
                    int quantity = itemVariant.getQuantityAvailable();
                    if (1 <= quantity && lowStockThreshold >= quantity) {
                        flags.hasLimitedStock = true;
                    }
                }
                if (!TextUtils.isEmpty(itemVariant.getSku())) {
                    flags.hasSku = true;
                }
            }
            // Assigned before setVendor and updateStockStatus below, since both read it.
            stockFlags = flags;

            // The first vendor text comes from the first variant, because no variant is selected
            // yet.
            setVendor(CommonFunctions.getVendorText(product.getVariants().get(0), false, stockFlags.hasSku));

            // Stock status is computed up front only for multi-variant products; single-variant
            // products get it only when a variant event arrives.
            if(product.getVariants().size() > 1) {
                updateStockStatus();
            }
            if (!TextUtils.isEmpty(product.getTitle()))
                productName.setText(product.getTitle());
            // A compare-at price shows the struck-through original and turns the sale price dark
            // pink; without one, the original is hidden and the sale price is start-aligned in the
            // neutral colour.
            if (!TextUtils.isEmpty(product.getCompareAtPriceText())) {
                price.setVisibility(View.VISIBLE);
                price.setText(product.getCompareAtPriceText());
                price.setPaintFlags(price.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);
                salePrice.setTextColor(getResources().getColor(R.color.base_dark_pink));
            } else {
                price.setVisibility(View.GONE);
                salePrice.setGravity(Gravity.START);
                salePrice.setTextColor(getResources().getColor(R.color.color_69));
            }
            // The sale price view is hidden entirely when the product has no price text.
            if (!TextUtils.isEmpty(product.getPriceText())) {
                salePrice.setVisibility(View.VISIBLE);
                salePrice.setText(product.getPriceText());
            } else {
                salePrice.setVisibility(View.GONE);
            }

            favoriteView.setFavorite(product.isFavorite());
            // The variant views are given the add-to-cart text, pager, animation image and both
            // price views, so variant changes can update them.
            setupVariantViews(this, product, variantLayout,
                    addToCartText, viewPager, animationImage, price, salePrice);

            plusButton.setOnClickListener(new PlusClickListener(this));

            minusButton.setOnClickListener(new MinusClickListener(this));

            // The variant area and size chart row are hidden for a single variant with an empty
            // first option value, or when CommonFunctions.shouldHideVariants reports the product's
            // variants should not be shown.
            if ((product.getVariants().size() == 1 && TextUtils.isEmpty(product.getVariants().get(0).getOptions().get(0).getValue())) || CommonFunctions.shouldHideVariants(product)) {
                variantLayout.setVisibility(View.GONE);
                findViewById(R.id.sizeChartLy).setVisibility(View.GONE);
            } else {
                variantLayout.setVisibility(View.VISIBLE);

                ViewGroup sizeChartLayout = findViewById(R.id.sizeChartLy);

                if (Integration.isActive("sizechart")) {
                    // pick the size chart whose rules match the product tags, type or vendor
                    SizeChart selectedSizeChart = null;
                    // A product without real options gets no size chart, using the same
                    // single-variant, empty-option test as above but with null checks on each
                    // step.
                    if (product == null ||
                            (product.getVariants() != null && product.getVariants().size() == 1 &&
                                    product.getVariants().get(0).getOptions() != null &&
                                    product.getVariants().get(0).getOptions().size() > 0 &&
                                    TextUtils.isEmpty(product.getVariants().get(0).getOptions().get(0).getValue()))) {
                        selectedSizeChart = null;
                    } else {
                        // The size chart list is stored as JSON in the integration config and
                        // parsed with a DateTimeConverter registered for date-time fields; a parse
                        // exception gives null, which counts as no charts.
                        String listJson = Integration.getConfig(
                                "sizechart", "sizeCharts");
                        ArrayList<SizeChart> sizeCharts = new ArrayList<>();

                        if (!TextUtils.isEmpty(listJson)) {
                            try {
                                Type listType = new SizeChartListType().getType();

                                GsonBuilder gsonBuilder = new GsonBuilder();
                                gsonBuilder.registerTypeAdapter(Converters.DATE_TIME_TYPE, new DateTimeConverter());
                                sizeCharts = gsonBuilder.create().fromJson(listJson, listType);
                            } catch (Exception e) {
                                sizeCharts = null;
                            }
                        }

                        if (sizeCharts == null || sizeCharts.size() == 0) {
                            selectedSizeChart = null;
                        } else {
                            // For the kiwi provider the first configured chart is used without
                            // rule matching; its URL is built further down.
                            if (Integration.isSizeChartProvider("kiwi")) {
                                selectedSizeChart = sizeCharts.get(0);
                            } else {
                                // Charts are tried in order and the first one that passes is used.
                                // A null entry never passes, and a chart with no rules always
                                // passes because showSizeChart stays true.
                                for (SizeChart sizeChart : sizeCharts) {
                                    boolean showSizeChart = true;
                                    ArrayList<Boolean> ruleBias = new ArrayList<>();
                                    if (sizeChart == null) {
                                        showSizeChart = false;
                                    } else {
                                        if (sizeChart.getRules() != null &&
                                                sizeChart.getRules().size() > 0) {
                                            for (SizeChartRule rule : sizeChart.getRules()) {
                                                if ("product_tag".equals(rule.getField())) {
                                                    // Each tag rule adds one result. "not_equal" is true
                                                    // only when no tag matches the value ignoring case,
                                                    // and any other condition is true when some tag
                                                    // matches.
                                                    if ("not_equal".equals(rule.getCondition())) {
                                                        boolean addKey = true;
                                                        for (String tag : product.getTags()) {
                                                            if (rule.getValue().equalsIgnoreCase(tag)) {
                                                                addKey = false;
                                                                break;
                                                            }
                                                        }
                                                        ruleBias.add(addKey);
                                                    } else {
                                                        boolean addKey = false;
                                                        for (String tag : product.getTags()) {
                                                            if (rule.getValue().equalsIgnoreCase(tag)) {
                                                                addKey = true;
                                                                break;
                                                            }
                                                        }
                                                        ruleBias.add(addKey);
                                                    }
                                                } else if ("product_type".equals(rule.getField())) {
                                                    if ("not_equal".equals(rule.getCondition())) {
                                                        if (rule.getValue().equalsIgnoreCase(
                                                                product.getProductType())) {
                                                            ruleBias.add(Boolean.FALSE);
                                                        } else {
                                                            ruleBias.add(Boolean.TRUE);
                                                        }
                                                    } else {
                                                        if (rule.getValue().equalsIgnoreCase(
                                                                product.getProductType())) {
                                                            ruleBias.add(Boolean.TRUE);
                                                        } else {
                                                            ruleBias.add(Boolean.FALSE);
                                                        }
                                                    }
                                                } else if ("vendor".equals(rule.getField())) {
                                                    if ("not_equal".equals(rule.getCondition())) {
                                                        if (rule.getValue().equalsIgnoreCase(
                                                                product.getVendor())) {
                                                            ruleBias.add(Boolean.FALSE);
                                                        } else {
                                                            ruleBias.add(Boolean.TRUE);
                                                        }
                                                    } else {
                                                        if (rule.getValue().equalsIgnoreCase(
                                                                product.getVendor())) {
                                                            ruleBias.add(Boolean.TRUE);
                                                        } else {
                                                            ruleBias.add(Boolean.FALSE);
                                                        }
                                                    }
                                                }
                                            }
                                            // "ALL" needs no false result, and any other match
                                            // type needs at least one true. For example, a type
                                            // rule matching "shirt" plus a vendor not_equal rule
                                            // against vendor "V1" gives [true, false] for a
                                            // product from V1: ALL hides the chart, the other type
                                            // shows it.
                                            if ("ALL".equals(sizeChart.getMatchType())) {
                                                showSizeChart = !ruleBias.contains(Boolean.FALSE);
                                            } else {
                                                showSizeChart = ruleBias.contains(Boolean.TRUE);
                                            }
                                        }
                                    }
                                    if (showSizeChart) {
                                        selectedSizeChart = sizeChart;
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // Clearing the listener as well as hiding the row keeps an earlier chart's
                    // click from opening the wrong chart.
                    if (selectedSizeChart == null) {
                        sizeChartLayout.setVisibility(View.GONE);
                        sizeChartLayout.setOnClickListener(null);
                    } else {
                        // For the kiwi provider, the chart URL is built from the shop domain, the
                        // joined collections and tags, the numeric product id, vendor, type and a
                        // "mobileshop" source. The chart is then fetched before the row is shown.
                        if (Integration.isSizeChartProvider("kiwi")) {
                            String shopDomain = DataStore.getShopInfo(l0.k0()).getShopDomain();
                            Uri.Builder kiwiUrlBuilder = new Uri.Builder().scheme("https").authority("app.kiwisizing.com")
                                    .appendPath("size").appendQueryParameter("shop", shopDomain)
                                    .appendQueryParameter("collections", joinValues(product.getCollections()))
                                    .appendQueryParameter("tags", joinValues(product.getTags()));
                            // product ids are base64 encoded Shopify gids
                            byte[] kiwiIdBytes = Base64.decode(product.getId(), Base64.DEFAULT);
                            long kiwiProductId;
                            try {
                                kiwiProductId = Long.parseLong(new String(kiwiIdBytes, "UTF-8").replace("gid://shopify/Product/", ""));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                kiwiProductId = 0L;
                            }
                            String kiwiSizeChartUrl = kiwiUrlBuilder
                                    .appendQueryParameter("product", String.valueOf(kiwiProductId))
                                    .appendQueryParameter("vendor", product.getVendor())
                                    .appendQueryParameter("type", product.getProductType())
                                    .appendQueryParameter("source", "mobileshop").build().toString();

                            // The URL is stored on the chart and read back for the request, so the
                            // callback sees the same chart with its URL filled in.
                            selectedSizeChart.setUrl(kiwiSizeChartUrl);

                            // Both the response and error listeners wrap the same callback, which
                            // receives the size chart row and the chosen chart.
                            KiwiSizeChartCallback kiwiCallback = new KiwiSizeChartCallback(
                                    this,
                                    sizeChartLayout, selectedSizeChart);

                            Request<String> kiwiRequest = new StringRequest(
                                    Request.Method.GET,
                                    selectedSizeChart.getUrl(),
                                    new KiwiResponseListener(kiwiCallback),
                                    new KiwiErrorListener(kiwiCallback)
                            );

                            // Each attempt waits up to 30000 ms, with Volley's default retry count
                            // and backoff multiplier.
                            kiwiRequest.setRetryPolicy(
                                    new DefaultRetryPolicy(30000,
                                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                            // The request queue is created on first use and kept in the field for
                            // later requests.
                            if (requestQueue == null) {
                                requestQueue = Volley.newRequestQueue(getContext());
                            }
                            if(requestQueue != null) {
                                requestQueue.add(kiwiRequest);
                            }
                        } else {
                            setupSizeChart(sizeChartLayout, selectedSizeChart);
                        }
                    }
                } else {
                    sizeChartLayout.setVisibility(View.GONE);
                }
            }

            // The listener is given both the add-to-cart text and the animation so it can switch
            // between them around the "addtocart.json" animation.
            addToCartAnimation.setAnimation("addtocart.json");
            AddToCartAnimationListener animatorListener = new AddToCartAnimationListener(addToCartText, addToCartAnimation);
            addToCartAnimation.addAnimatorListener(animatorListener);
            this.addToCartText.setOnClickListener(new AddToCartClickListener(this));

            // The setting is a Boolean object, and null counts as disabled; the badge needs a
            // sellable product, the setting on, and a tag exactly equal to "finalsale"
            // (case-sensitive).
            Boolean finalSaleEnabled = DataStore.getSettings(l0.k0()).isFinalSaleBadgeEnabled();
            if (product.isAvailableForSale() && (finalSaleEnabled != null && finalSaleEnabled) &&
                    product.getTags() != null && product.getTags().size() > 0) {
                for (String tag : product.getTags()) {
                    if("finalsale".equals(tag)) {
                        stockText.setVisibility(View.VISIBLE);
                        stockText.setBackgroundColor(CommonFunctions.getThemeColor());
                        stockText.setTextColor(CommonFunctions.getThemeTextColor());
                        stockText.setText(BelritoApplication.getInstance().getResources().getString(app.shop.common.R.string.product_badge_final_sale));
                    }
                }
            }
        }

        // A global layout listener fires on every layout pass until it is removed, so
        // SummaryLayoutListener receives this activity each time the summary layout is laid out.
        summaryLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new SummaryLayoutListener
                        (this)
        );

        TextView comment_number = findViewById(R.id.comment_number);
        LinearLayout averageLinearLayout = findViewById(R.id.ratingBarLinearLayoutRB);
        MaterialRatingBar ratingBar = findViewById(R.id.rating);

        // The rating area starts hidden, read-only, with 0.1 steps, zero stars and "(0)" reviews,
        // and stays that way unless the review callback changes it.
        averageLinearLayout.setVisibility(View.GONE);
        ratingBar.setIsIndicator(true);
        ratingBar.setActivated(false);
        ratingBar.setStepSize(0.1f);
        comment_number.setText("(0)");
        ratingBar.setRating(0f);

        if (Integration.isActive("review")) {
            // The review id is decoded from the productId intent extra, using the same base64,
            // prefix-strip and parse steps as the size chart code.
            byte[] reviewIdBytes = Base64.decode(productId, Base64.DEFAULT);
            long reviewProductId;
            try {
                reviewProductId = Long.parseLong(new String(reviewIdBytes, "UTF-8").replace("gid://shopify/Product/", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                reviewProductId = 0L;
            }
            String productNewID = String.valueOf(reviewProductId);
            ReviewSummaryCallback reviewClientCallback = new ReviewSummaryCallback(this,
                    averageLinearLayout, comment_number,
                    ratingBar);
            try {
                IntegrationEndpointsApi apiInstance = new IntegrationEndpointsApi(
                        BelritoApplication.getInstance().apiClient);
                BelritoApplication.getInstance().apiClient.l(
                        BelritoApplication.getInstance().apiCredentials);
                // A random UUID is both stored under the request-id key on the API instance and
                // passed to ReviewsApiCallback with the numeric id. Any exception here leaves the
                // rating area in its hidden default state.
                String requestId = UUID.randomUUID().toString();
                apiInstance.a.b.put("x-shopney-request-id", requestId);
                apiInstance.c(productNewID, new ReviewsApiCallback(
                        productNewID, requestId, reviewClientCallback));
            } catch (Exception e){
            }
        }

        customizeLayout = findViewById(R.id.customizeLy);
        customizeText = findViewById(R.id.customizeTv);
        customizeIcon = findViewById(R.id.customizeIv);

        customizeText.applyFont(this, CommonFunctions.getFont(this,
                TextStyle.MEDIUM.toString()));
        customizeText.setSpacing(0.075f);
        customizeText.setTextColor(CommonFunctions.getThemeColor());
        customizeIcon.setColorFilter(CommonFunctions.getThemeColor(), PorterDuff.Mode.SRC_IN);

        // The customize entry is shown only when the customize integration is active, the tags
        // text contains the product tag but not the design tag, and the product is sellable;
        // otherwise it is hidden and add-to-cart is shown.
        if(!Integration.isZakekeActive() || !product.getTagsText().contains("zakeke-product-tag")
                || product.getTagsText().contains("zakeke-design-tag") || !product.isAvailableForSale()) {
            customizeLayout.setVisibility(View.GONE);
            addToCartRoot.setVisibility(View.VISIBLE);
        }else{
            // Add-to-cart is hidden only when the integration setting is exactly the string
            // "true".
            if("true".equals(Integration.getSetting("zakeke", "hideAddToCart"))){
                addToCartRoot.setVisibility(View.GONE);
            }
            byte[] customizeIdBytes = Base64.decode(product.getId(), Base64.DEFAULT);
            long customizeProductId;
            try {
                customizeProductId = Long.parseLong(new String(customizeIdBytes, "UTF-8").replace("gid://shopify/Product/", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                customizeProductId = 0L;
            }
            String productNewID = String.valueOf(customizeProductId);
            // The customize listener receives the numeric product id, derived by the same decode
            // and prefix-strip steps.
            customizeLayout.setOnClickListener(
                    new CustomizeClickListener(this, productNewID));
        }

        // remember the product as recently viewed
        BelritoApplication application = BelritoApplication.getInstance();
        if (product != null) {
            try {
                ArrayList<Product> recentlyViewed = application.recentlyViewedProducts;
                // The product is added only if the list does not already contain it by equals, so
                // revisiting a product does not duplicate it; if the list access throws, a new
                // list holding just this product replaces it.
                if (recentlyViewed != null && !recentlyViewed.contains(product)) {
                    application.recentlyViewedProducts.add(product);
                }
            } catch (Exception e) {
                (application.recentlyViewedProducts = new ArrayList<>()).add(product);
            }
        }
        // The entry animation runs only when the caller set the "animation" extra; it defaults to
        // false.
        Boolean animate = getIntent().getBooleanExtra("animation", false);

        // The recommendations query puts the product id after "productRecommendations(productId:"
        // and wraps the product definition from QueryBuilder in braces. The whole query is closed
        // with a final "}" before the call is made.
        if(DataStore.getSettings(l0.k0()).isRecommendedProductsEnabled()) {
            String recommendedForId = product.getId();
            RecommendedProductsCallback recommendedProductIdsCallback = new RecommendedProductsCallback(this);
            StringBuilder query = new StringBuilder();
            query.append("{");
            q7 graphQuery =
                    new q7(query);
            d7 args = QueryBuilder.productDefinition();
            graphQuery.b("productRecommendations");
            graphQuery.a.append("(productId:");
            f_2.a(graphQuery.a, recommendedForId);
            graphQuery.a.append(')');
            graphQuery.a.append('{');

            args.a(new c7(graphQuery.a));
            graphQuery.a.append('}');
            query.append('}');

            f.v.a.l_2 mCall = BelritoApplication.getInstance()
                    .getGraphClient().c(graphQuery);
            RecommendationsQueryCallback callback = new RecommendationsQueryCallback(graphQuery,
                    recommendedProductIdsCallback);
            mCall.d(callback);
        }else{
            // With recommendations disabled the whole recommended section is hidden, and no
            // request is made.
            findViewById(R.id.recommendedLy).setVisibility(View.GONE);
        }

        // The animation image loads the main image without disk caching or a Glide transition, the
        // pager is dimmed to 0.1 alpha, and an AnimationEndRunnable is posted 800 ms later.
        if(animate) {
            Glide.with(this).load(product.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(RequestOptions.noAnimation())
                    .into(animationImage);
            viewPager.setAlpha((float) .1);
            getUiHandler().postDelayed(
                    new AnimationEndRunnable(this),
                    800);

        }else{
            animationImage.setVisibility(View.GONE);
        }
    }

    /**
     * Releases the description web view.
     */
    @Override
    public void onDestroy() {
        // The WebView is destroyed and its reference cleared before super.onDestroy, so later
        // lifecycle calls skip it through their null checks.
        if(descriptionWebView != null) {
            descriptionWebView.destroy();
            descriptionWebView = null;
        }

        if(favoriteView != null) {
            favoriteView = null;
        }

        super.onDestroy();
    }


    /**
     * Adds the first variant of the product to the cart and announces the cart change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuickAddToCartEvent event) {
        if (product != null) {
            // The quick-add always adds quantity 1 of the first variant, whatever variant is
            // selected. CartChangedEvent is posted after the add call returns.
            BelritoApplication.getInstance().addToCart(product.getVariants().get(0).getId(), 1);
            EventBus.getDefault().post(new CartChangedEvent());
        }
    }

    /**
     * Method to pause the Web View
     */
    @Override
    public void onPause() {
        // The WebView is paused before the activity's own pause handling.
        if(descriptionWebView != null) {
            descriptionWebView.onPause();
        }
        super.onPause();
    }

    /**
     * Resumes the web view and tracks the product view.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The WebView is resumed only after super.onResume, the reverse of the order in onPause.
        if(descriptionWebView != null) {
            descriptionWebView.onResume();
        }
        if (product != null) {
            // The screen is tracked as the product-detail screen name plus "/" and the product
            // title.
            ScreenTracker.getInstance().trackScreen(this, ScreenTracker.Screen.PRODUCT_DETAIL.toString() + "/" + product.getTitle());
            ScreenTracker screenTracker = ScreenTracker.getInstance();
            String trackedTitle = product.getTitle();
            // The tracker's shared viewedProductInfo object is changed in place with the title and
            // then sent.
            ViewedProductInfo viewedProductInfo = screenTracker.viewedProductInfo;
            viewedProductInfo.setProductName(trackedTitle);
            screenTracker.sendViewedProductInfo(viewedProductInfo);

            // The numeric id for the view event uses the same base64 decode and prefix strip, with
            // 0 if the UTF-8 encoding is unsupported.
            byte[] trackedIdBytes = Base64.decode(product.getId(), Base64.DEFAULT);
            long trackedProductId;
            try {
                trackedProductId = Long.parseLong(new String(trackedIdBytes, "UTF-8").replace("gid://shopify/Product/", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                trackedProductId = 0L;
            }
            String contentId = String.valueOf(trackedProductId);
            String contentTitle = product.getTitle();
            String currencyCode = product.getCurrencyCode();
            Double priceAmount = product.getPriceAmount();
            // When that logger is enabled it logs a content-view event with the id, currency and
            // title, and a value of the price, or 0.0 when the price is null.
            if (screenTracker.facebookEnabled) {
                Bundle bundle = new Bundle();
                bundle.putString("fb_content_id", contentId);
                bundle.putString("fb_currency", currencyCode);
                bundle.putString("Product Name", contentTitle);
                Double valueToSum = priceAmount == null ? Double.valueOf(0.0) : priceAmount;
                screenTracker.facebookLogger.a_4.f("fb_mobile_content_view", valueToSum, bundle);
            }
            // When building the event JSON throws, null goes to EventHelpers.toPayload instead of
            // a partial event.
            if (Integration.isEventTrackingActive()) {
                JSONObject object;
                try {
                    object = EventHelpers.createEvent("Product Viewed");
                    object.put("properties", EventHelpers.toProperties(new ProductViewedProperties(product)));
                    object.put("customer_properties", EventHelpers.toProperties(new CustomerProperties()));
                } catch (Exception e) {
                    object = null;
                }
                EventHelpers.send(EventHelpers.toPayload(object));
            }
        }
    }

    @Subscribe
    public void onVariantDeselectEvent(VariantDeselectedEvent event) {
        selectedVariant = null;
        setVendor(CommonFunctions.getVendorText(
                product.getVariants().get(0), false, stockFlags.hasSku));
        updateStockStatus();

        if(Integration.isZakekeActive() && product.getTagsText().contains("zakeke-product-tag")
                && !product.getTagsText().contains("zakeke-design-tag") && product.isAvailableForSale()) {
            customizeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onVariantSelectEvent(VariantSelectedEvent event) {
        selectedVariant = event.variant;
        setVendor(CommonFunctions.getVendorText(selectedVariant,
                false, stockFlags.hasSku));
        updateStockStatus();

        if(!selectedVariant.isAvailableForSale()){
            customizeLayout.setVisibility(View.GONE);
        }else if(Integration.isZakekeActive() && product.getTagsText().contains("zakeke-product-tag")
                && !product.getTagsText().contains("zakeke-design-tag") && product.isAvailableForSale()) {
            customizeLayout.setVisibility(View.VISIBLE);
        }

        if(selectedVariant.getInventoryItem() != null) {
            Integer readyCount = BelritoApplication.getInstance().getCartQuantities().get(selectedVariant.getId());
        }
    }
}
