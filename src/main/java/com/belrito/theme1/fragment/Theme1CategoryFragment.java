/*
 * Shows a two-column product grid for a category, collection, all-products list, search result,
 * favourites or recently viewed list, chosen by the "from" argument. onCreateView builds the
 * header (sort, search, filter, then either a countdown or a quick sort bar), the sort sheet and
 * the empty-state panel, then calls loadData. loadData either posts a delayed request (category or
 * search) whose results arrive through a CategoryProductListCallback, or fills the list directly
 * from the app's recently viewed products. A sort choice made in the sheet updates sortKey,
 * mirrors it on the quick sort bar and reloads through resetAdapter. EventBus events, registered
 * between onStart and onStop, toggle the sort sheet, open product detail, refresh sorting and show
 * search suggestions.
 */
package com.belrito.theme1.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.CommonSortListAdapter;
import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.util.FragmentFunction;
import com.belrito.base.view.GridSpacingItemDecoration;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyCountdownTimer;
import com.belrito.base.view.ShopneyProgressBar;
import com.belrito.base.view.ShopneyQuickSortView;
import com.belrito.theme1.adapter.Theme1ItemListAdapter;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.shop.common.model.Product;
import app.shop.common.model.TextStyle;
import app.shop.common.util.CommonFunctions;
import app.shop.common.util.ScreenTracker;

import f.j.a.c;
import f.j.a.d_2;
import f.v.a.e7;
import f.v.a.l_2;
import f.v.a.q7;
import f.v.a.r8.f_2;

import shop.core.base.activity.ProductSearchHost;
import shop.core.base.api.CollectionService;
import shop.core.base.api.SearchQueryArguments;
import shop.core.base.api.SearchQueryCallback;
import shop.core.base.api.SearchQueryDefinition;
import shop.core.base.listener.CountdownFinishListener;
import shop.core.base.listener.FilterClickListener;
import shop.core.base.model.CategoryCountdown;
import shop.core.base.model.FeatureFlags;
import shop.core.base.model.SortOption;
import shop.core.base.model.event.ShowSortListEvent;
import shop.core.base.model.event.SortRefreshEvent;
import shop.core.base.model.event.product.OpenProductEvent;
import shop.core.base.model.event.search.SearchSuggestionEvent;
import shop.core.base.util.CategoryAnalytics;
import shop.core.base.util.DataHelper;
import shop.core.base.util.ProductListCallback;
import shop.core.base.util.QuickSortListener;
import shop.core.base.util.SortSelectionListener;
import shop.core.theme.R;
import shop.core.theme.listener.CategoryProductListCallback;
import shop.core.theme.listener.CategoryQuickSortListener;
import shop.core.theme.listener.CategoryScrollListener;
import shop.core.theme.listener.FilterSortLayoutClickListener;
import shop.core.theme.listener.FilterSortSelectionListener;
import shop.core.theme.listener.NoProductButtonClickListener;
import shop.core.theme.listener.SearchButtonClickListener;
import shop.core.theme.listener.SearchSuggestionClickListener;
import shop.core.theme.listener.SortButtonClickListener;
import shop.core.theme.listener.SortLayoutClickListener;
import shop.filter.sort.util.SortOptionParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@FragmentFunction
public class Theme1CategoryFragment extends BaseListFragment {

    /**
     * Header row that holds the countdown or the quick sort bar; created only for list types other
     * than SEARCH, FAVORITES and RECENTLY_VIEWED, so it stays null for those.
     */
    public LinearLayout rootLayout;
    /**
     * Set only when the quick sort bar is added to the header; onSortSelected uses null here to
     * skip updating the bar.
     */
    public QuickSortListener quickSortListener;
    public ShopneyQuickSortView quickSortView;
    public LinearLayout sortByListLayout;
    /**
     * Delay in milliseconds before loadData's posted request runs; 300 on first load, and
     * resetAdapter sets it to 0 so later reloads run on the next handler turn.
     */
    public int sortDelayMs = 300;
    /**
     * Duration in milliseconds shared by every fade and slide animation of the sort sheet and its
     * dimming view.
     */
    public int animationDurationMs = 750;
    public BelritoTextView sortTv;

    /**
     * Dimming view shown behind the sort sheet; it fades in and out together with
     * sortByListLayout.
     */
    public View sortAlphaView;
    public LinearLayout noProductLayout;
    public ImageView noProductImage;
    public BelritoTextView noProductTitleTv;
    public BelritoTextView noProductInfoTv;
    public BelritoTextView noProductButton;
    public BelritoTextView sortListTitleTv;

    /**
     * Backing list given to each new Theme1ItemListAdapter; loadData and onResume replace it with
     * a fresh list rather than clearing it.
     */
    public ArrayList<Product> productList;

    public GridLayoutManager gridLayoutManager;
    public ShopneyProgressBar progressBar;
    public View rootView;
    /**
     * Assigned from the builder in loadData's skeleton setup and cleared in onDestroy.
     */
    public d_2 skeletonScreen;
    public String fromType;
    public String menuName;
    public ProductListCallback productCallback;
    /**
     * Kept so onDestroy can remove the pending load from the activity's handler before the
     * fragment's views are released.
     */
    public Runnable loadRunnable;

    public static final int DEFAULT_FLAG = 0;
    public int columnSpacing;
    public int spanCount;
    public int scrollOffset;
    /**
     * When true, setupSortView keeps the current sortKey instead of reading "sortKey" from the
     * fragment arguments again.
     */
    public boolean sortRestored = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must be present: getArguments() is dereferenced directly for "from",
        // "menuName" and "menuId".
        rootView = inflater.inflate(R.layout.fragment_category_theme1, container, false);
        fromType = getArguments().getString("from");
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // Header controls exist only for browsing lists; a null "from" value also takes this
        // branch, while SEARCH, FAVORITES and RECENTLY_VIEWED skip it and leave sortTv, rootLayout
        // and quickSortView null.
        if(fromType == null ||
                !(fromType.equals("SEARCH") || fromType.equals("FAVORITES") || fromType.equals("RECENTLY_VIEWED"))) {
            recyclerView.requestLayout();
            rootLayout = rootView.findViewById(R.id.rootLy);
            sortTv = rootView.findViewById(R.id.sortTv);
            BelritoTextView searchTv = rootView.findViewById(R.id.searchTv);
            sortTv.applyFont(getAttachedContext(), CommonFunctions.getFontStyle(getAttachedContext(), TextStyle.MEDIUM.toString()));
            searchTv.applyFont(getAttachedContext(), CommonFunctions.getFontStyle(getAttachedContext(), TextStyle.MEDIUM.toString()));

            searchTv.setOnClickListener(new SearchButtonClickListener(this));
            // The header starts hidden; this method never makes it visible again, so that happens
            // elsewhere.
            rootLayout.setVisibility(View.GONE);
            filterTv = rootView.findViewById(R.id.filterTv);
            filterTv.applyFont(getAttachedContext(), CommonFunctions.getFontStyle(getAttachedContext(), TextStyle.MEDIUM.toString()));

            // With the "search" feature flag off the filter button is hidden and gets no click
            // listener.
            if(!FeatureFlags.isEnabled("search")) {
                filterTv.setVisibility(View.GONE);
            } else {
                filterTv.setOnClickListener(new FilterClickListener(this));
            }

            ArrayList<SortOption> sortList;
            // ALL_PRODUCT asks getSortList for the true variant; every other list type in this
            // branch gets the false variant. The same choice is repeated in setupSortView.
            if("ALL_PRODUCT".equals(fromType)) {
                sortList = getSortList(true);
            } else {
                sortList = getSortList(false);
            }

            // Quick sort bar shows the options at positions 0, 3 and 1 of the sort list
            ShopneyQuickSortView sortView = new ShopneyQuickSortView(getAttachedContext());
            // The list needs at least four options, since index 3 is read here and in
            // onSortSelected; a shorter list throws IndexOutOfBoundsException.
            sortView.sortList = sortList;
            sortView.firstOptionTv.setText(sortList.get(0).title);
            sortView.secondOptionTv.setText(sortList.get(3).title);
            sortView.thirdOptionTv.setText(sortList.get(1).title);
            // The first option starts selected with the orange background, matching
            // setupSortView's default of sortList.get(0) when no sort key is passed.
            sortView.selectedView = sortView.firstOptionView;
            sortView.selectedView.setBackground(ContextCompat.getDrawable(sortView.getContext(),
                    shop.core.base.R.drawable.rounded_quick_sort_bg2_orange));
            quickSortView = sortView;

            // A category with a countdown shows the countdown in the header instead of the quick
            // sort bar; onResume follows the same rule when it restores the bar.
            if (CommonFunctions.hasCategoryCountdown(categoryId)) {
                LayoutInflater inflater2 = (LayoutInflater) getAttachedContext()
                        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                View countdownView = inflater2.inflate(shop.core.base.R.layout.countdown_category_layout, null);
                ShopneyCountdownTimer timer = countdownView.findViewById(shop.core.base.R.id.countdownTimer);
                timer.setType(2);
                BelritoApplication belritoApplication = BelritoApplication.instance;
                // The timer is started only when the countdown has an end date; otherwise the
                // countdown layout is still added but never started.
                if (CommonFunctions.getCategoryCountdown(belritoApplication.countdowns, categoryId).endDate != null) {

                    CategoryCountdown countdownDataModel = CommonFunctions.getCategoryCountdown(belritoApplication.countdowns, categoryId);
                    CountdownFinishListener listener = null;
                    // A finish listener is attached only when hideWhenFinished is non-null and
                    // true; a null Boolean is checked first so it is never unboxed.
                    if (countdownDataModel.hideWhenFinished != null
                            && CommonFunctions.getCategoryCountdown(belritoApplication.countdowns, categoryId).hideWhenFinished) {
                        listener = new CountdownFinishListener(countdownView);
                    }

                    timer.setTextColor(CommonFunctions.getCategoryCountdown(belritoApplication.countdowns, categoryId).textColor);
                    timer.setCountdownTimerListener(listener);
                    timer.start(CommonFunctions.getCategoryCountdown(belritoApplication.countdowns, categoryId).endDate);
                }
                // The timer takes two thirds of the screen width, for example 1080 px becomes 1080
                // * 2 / 3 = 720 px; the multiplication comes first so integer division does not
                // round the ratio to zero.
                int mWidth = CommonFunctions.getScreenWidth(getAttachedContext()) * 2 / 3;
                ViewGroup.LayoutParams param = timer.getLayoutParams();
                param.width = mWidth;
                timer.setLayoutParams(param);
                rootLayout.addView(countdownView);
            } else {
                // The quick sort bar is added only when no filter is active and the theme settings
                // enable it; otherwise quickSortListener stays null and sort choices skip the bar.
                if(!isFilterActive() && DataHelper.getThemeSettings(i.b.l0.k0()).isQuickSortEnabled()) {
                    rootLayout.addView(quickSortView);
                    quickSortListener = new CategoryQuickSortListener(this);
                    quickSortView.setQuickSortListener((CategoryQuickSortListener) quickSortListener);
                }
            }
        }
        // Read for every list type, including those that skip the header branch; loadData reads it
        // again for the remote list types.
        menuName = getArguments().getString("menuName");

        progressBar = rootView.findViewById(R.id.progressBar);
        sortByListLayout = rootView.findViewById(R.id.sortByListLy);
        sortListTitleTv = rootView.findViewById(R.id.sortListTitleTv);
        sortAlphaView = rootView.findViewById(R.id.search_and_sort_alpha_view);
        sortListTitleTv.applyFont(getContext(), CommonFunctions.getFontStyle(getContext(), TextStyle.MEDIUM.toString()));
        // A fresh empty list; the adapter created below shares this instance until loadData or
        // onResume replaces it.
        productList = new ArrayList<Product>();
        int spacing = CommonFunctions.getGridSpacing(getAttachedContext(), DEFAULT_FLAG);
        // Two columns; the same count is passed to the spacing decoration so gaps line up with the
        // span count.
        gridLayoutManager = new GridLayoutManager(getAttachedContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true));
        productAdapter = new Theme1ItemListAdapter(getAttachedContext(), productList, fromType);
        recyclerView.setAdapter(productAdapter);
        recyclerView.addOnScrollListener(new CategoryScrollListener(this));
        // Must run after rootView, fromType and the header are set up, because it reads sortTv and
        // the sort sheet views from rootView.
        setupSortView();

        noProductLayout = rootView.findViewById(R.id.noProductLayout);

        noProductImage = rootView.findViewById(R.id.noProductIv);
        noProductTitleTv = rootView.findViewById(R.id.noProductTv);
        noProductInfoTv = rootView.findViewById(R.id.noProductInfoTv);
        noProductButton = rootView.findViewById(R.id.noProductBtn);
        noProductButton.applyFont(getAttachedContext(), CommonFunctions.getFontStyle(getAttachedContext(), TextStyle.DEFAULT.toString()));
        noProductTitleTv.applyFont(getAttachedContext(), CommonFunctions.getFontStyle(getAttachedContext(), TextStyle.MEDIUM.toString()));
        noProductInfoTv.applyFont(getAttachedContext(), CommonFunctions.getFontStyle(getAttachedContext(), TextStyle.LIGHT.toString()));
        noProductButton.applyFont(getAttachedContext(), CommonFunctions.getFontStyle(getAttachedContext(), TextStyle.MEDIUM.toString()));
        CommonFunctions.setViewBackgroundColor(noProductButton, CommonFunctions.getThemeColor());
        noProductButton.setTextColor(CommonFunctions.getThemeTextColor());
        noProductButton.setOnClickListener(new NoProductButtonClickListener(this));

        // Generic empty-state image; the FAVORITES, RECENTLY_VIEWED and SEARCH branches below load
        // their own image over it.
        Glide.with(getAttachedContext()).load(R.drawable.no_product_place_holder).into(noProductImage);

        if("FAVORITES".equals(fromType)) {
            Glide.with(getAttachedContext()).load(R.drawable.no_favourite_place_holder).into(noProductImage);
            noProductTitleTv.setText(getString(R.string.empty_page_title_favorites).toUpperCase());
            noProductInfoTv.setText(getString(R.string.empty_page_message_favorites));
            noProductButton.setText(getString(R.string.empty_page_buton_title_start_browsing).toUpperCase());
        } else if("RECENTLY_VIEWED".equals(fromType)) {
            noProductTitleTv.setText(getString(R.string.empty_page_title_recently_viewed).toUpperCase());
            noProductInfoTv.setText(getString(R.string.empty_page_message_recently_viewed));
            Glide.with(getAttachedContext()).load(R.drawable.no_recently_place_holder).into(noProductImage);
            noProductButton.setText(getString(R.string.empty_page_buton_title_start_browsing).toUpperCase());
        } else if("SEARCH".equals(fromType)) {
            noProductTitleTv.setText(getString(R.string.empty_page_title_search_no_result).toUpperCase());
            noProductInfoTv.setText(getString(R.string.empty_page_message_search));
            noProductButton.setVisibility(View.GONE);
            Glide.with(getAttachedContext()).load(R.drawable.no_search_icon).into(noProductImage);
        } else if("ALL_PRODUCT".equals(fromType)) {
            noProductButton.setVisibility(View.GONE);
        } else if("CATEGORY".equals(fromType) || "ALL_COLLECTION".equals(fromType)) {
            // For CATEGORY and ALL_COLLECTION, a menu name takes precedence over the category's
            // title in the placeholder replacement; when neither is available the layout's own
            // message stays.
            if(menuName != null) {
                noProductInfoTv.setText(getString(R.string.empty_page_message_no_items_in).replace("£#$", menuName.toUpperCase()));
            } else if(!TextUtils.isEmpty(categoryId) &&
                    DataHelper.getCategory(i.b.l0.k0(), categoryId) != null && !TextUtils.isEmpty(DataHelper.getCategory(i.b.l0.k0(), categoryId).getTitle())) {
                noProductInfoTv.setText(getString(R.string.empty_page_message_no_items_in).replace("£#$", DataHelper.getCategory(i.b.l0.k0(), categoryId).getTitle().toUpperCase()));
            }
            noProductButton.setVisibility(View.GONE);
        }

        // Loading starts only after the adapter and the empty-state views exist, because loadData
        // and its callback use both.
        loadData();

        ScreenTracker screenTracker = ScreenTracker.getInstance();
        FragmentActivity activity = getActivity();
        // SEARCH is not tracked here, FAVORITES and RECENTLY_VIEWED get their own screens, any
        // other non-null type counts as a product list, and a null type is not tracked.
        if(fromType != null) {
            switch (fromType) {
                case "SEARCH":
                    break;
                case "RECENTLY_VIEWED":
                    screenTracker.trackScreen(activity, ScreenTracker.Screen.RECENTLY_LIST.toString());
                    break;
                case "FAVORITES":
                    screenTracker.trackScreen(activity, ScreenTracker.Screen.FAVORITES_LIST.toString());
                    break;
                default:
                    screenTracker.trackScreen(activity, ScreenTracker.Screen.PRODUCT_LIST.toString());
                    break;
            }
        }

        // Category analytics are sent only for a non-null list type other than FAVORITES and
        // RECENTLY_VIEWED, and only when a category id is set.
        if(fromType != null && !fromType.equals("FAVORITES") && !fromType.equals("RECENTLY_VIEWED") &&
                !TextUtils.isEmpty(categoryId)) {
            CategoryAnalytics.getInstance().trackCategory(categoryId, menuName);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        ((BelritoBaseActivity) getAttachedContext()).getHandler().removeCallbacks(loadRunnable);
        if (productAdapter != null) {
            productAdapter = null;
        }
        if(recyclerView != null) {
            // Detaching the adapter before dropping the reference releases the RecyclerView's hold
            // on it and its items.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        skeletonScreen = null;
        progressBar = null;
        rootView = null;
        noProductLayout = null;
        noProductButton = null;
        noProductTitleTv = null;
        noProductImage = null;
        menuId = null;
        noProductInfoTv = null;
        gridLayoutManager = null;
        productCallback = null;
        rootLayout = null;
        sortAlphaView = null;
        sortKey = null;
        sortTv = null;
        quickSortListener = null;
        quickSortView = null;
        // Fields are cleared before the superclass call; code that runs after this point must not
        // expect any of them to be set.
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchSuggestionEvent event) {
        if(!TextUtils.isEmpty(event.suggestion)) {

            // The suggestion is HTML-escaped before it is wrapped in bold tags, so characters such
            // as "<" or "&" are shown as text by Html.fromHtml; for "shoes" the quoted placeholder
            // becomes <b>"shoes"</b>.
            String noProductInfoStr = getString(R.string.search_no_result_text_suggestion).replace("\"£#$\"", new StringBuilder("<b>\"").append(TextUtils.htmlEncode(event.suggestion)).append("\"</b>").toString());
            noProductInfoTv.setText(Html.fromHtml(noProductInfoStr));
            noProductButton.setOnClickListener(new SearchSuggestionClickListener(event));
            noProductButton.setAllCaps(false);
            // The label is uppercased before the suggestion is inserted, and setAllCaps(false)
            // above keeps the suggestion in its own case.
            String noProductBtnTxt = getString(R.string.search_filter_search_button).toUpperCase().replace("£#$", event.suggestion);
            noProductButton.setText(noProductBtnTxt);
            noProductButton.setVisibility(View.VISIBLE);

        } else {
            noProductButton.setVisibility(View.GONE);
            noProductInfoTv.setOnClickListener(null);
            noProductInfoTv.setText(getString(R.string.empty_page_message_search));
        }
    }

    /**
     * Builds the sort sheet for browsing lists and hooks up the sort button and the tap-outside
     * handler; SEARCH, RECENTLY_VIEWED and FAVORITES skip all of it, and a ShowSortListEvent
     * builds their sheet instead.
     */
    public final void setupSortView() {
        if(fromType == null ||
                !(fromType.equals("SEARCH") || fromType.equals("RECENTLY_VIEWED") || fromType.equals("FAVORITES"))) {
            sortByListLayout = rootView.findViewById(R.id.sortByListLy);
            sortAlphaView = rootView.findViewById(R.id.search_and_sort_alpha_view);
            if(!sortRestored) {
                sortKey = (SortOption) getArguments().getSerializable("sortKey");
            }
            ArrayList<SortOption> sortList;
            if("ALL_PRODUCT".equals(fromType)) {
                sortList = getSortList(true);
            } else {
                sortList = getSortList(false);
            }
            // With no sort key from the arguments or a restore, the first option is used, which is
            // also the option the quick sort bar starts with.
            if(sortKey == null) {
                sortKey = sortList.get(0);
            }
            // The listener below runs when an option in the sheet is picked: it syncs the quick
            // sort bar, stores the choice, reloads and closes the sheet.
            sortListAdapter = new CommonSortListAdapter(getAttachedContext(), fromType, sortKey, sortList, new SortSelectionListener() {
                @Override public void onSortSelected(SortOption selectedSortKey) {
                    QuickSortListener listener = quickSortListener;
                    if(listener != null) {
                        // Mirror the chosen sort option on the quick sort bar
                        ShopneyQuickSortView sortView = ((CategoryQuickSortListener) listener).fragment.quickSortView;
                        String title = selectedSortKey.title;
                        View selectedOption;
                        // Titles are matched to the bar's positions in the same 0, 3, 1 order used
                        // to label it; a title outside those three leaves no option selected.
                        if (Objects.equals(title, sortView.sortList.get(0).title)) {
                            selectedOption = sortView.firstOptionView;
                        } else if (Objects.equals(title, sortView.sortList.get(3).title)) {
                            selectedOption = sortView.secondOptionView;
                        } else if (Objects.equals(title, sortView.sortList.get(1).title)) {
                            selectedOption = sortView.thirdOptionView;
                        } else {
                            selectedOption = null;
                        }
                        if (selectedOption != null) {
                            QuickSortListener viewListener = sortView.quickSortListener;
                            if (viewListener != null) {
                                ((CategoryQuickSortListener) viewListener).onSortChanged(false);
                            }
                            // Each option except the matched one gets the neutral background; the
                            // matched one gets its colour (orange, red or blue by position) unless
                            // it is already the selected view, in which case it is left as is.
                            for (View optionView : sortView.optionViews) {
                                if (optionView.getId() == selectedOption.getId()) {
                                    View current = sortView.selectedView;
                                    if (current != null && current.getId() == optionView.getId()) {
                                        continue;
                                    }
                                    int id = selectedOption.getId();
                                    if (id == sortView.firstOptionView.getId()) {
                                        optionView.setBackground(ContextCompat.getDrawable(sortView.getContext(),
                                                shop.core.base.R.drawable.rounded_quick_sort_bg2_orange));
                                    } else if (id == sortView.secondOptionView.getId()) {
                                        optionView.setBackground(ContextCompat.getDrawable(sortView.getContext(),
                                                shop.core.base.R.drawable.rounded_quick_sort_bg2_red));
                                    } else if (id == sortView.thirdOptionView.getId()) {
                                        optionView.setBackground(ContextCompat.getDrawable(sortView.getContext(),
                                                shop.core.base.R.drawable.rounded_quick_sort_bg2_blue));
                                    }
                                    sortView.selectedView = selectedOption;
                                    continue;
                                }
                                optionView.setBackground(ContextCompat.getDrawable(sortView.getContext(),
                                        shop.core.base.R.drawable.rounded_quick_sort_bg1));
                            }
                        } else {
                            // No option on the bar matches the chosen sort, so every option is
                            // reset to the neutral background and nothing stays selected.
                            Iterator<View> iterator = sortView.optionViews.iterator();
                            while (iterator.hasNext()) {
                                iterator.next().setBackground(ContextCompat.getDrawable(sortView.getContext(),
                                        shop.core.base.R.drawable.rounded_quick_sort_bg1));
                                sortView.selectedView = null;
                            }
                        }
                        ((CategoryQuickSortListener) quickSortListener).onSortChanged(false);
                    }
                    sortKey = selectedSortKey;
                    // With a filter active the filtered request restarts from page 1; otherwise
                    // resetAdapter reloads from page 0 with no search text.
                    if(isFilterActive()) {
                        page = 1;
                        loadFilteredProducts(progressBar, true);
                    } else {
                        resetAdapter();
                    }
                    hideSortView();
                }
            });

            RecyclerView sortRv = rootView.findViewById(R.id.sortRv);
            sortRv.setLayoutManager(new LinearLayoutManager(getAttachedContext()));
            sortRv.setAdapter(sortListAdapter);

            // Tapping the sheet's outer layout closes it through SortLayoutClickListener.
            sortByListLayout.setOnClickListener(new SortLayoutClickListener(this));

            sortTv.setOnClickListener(new SortButtonClickListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(fromType != null && fromType.equals("FAVORITES")) {
            productList = new ArrayList<Product>();
            productList.addAll(DataHelper.getFavoriteProducts(i.b.l0.k0()));
            // A new adapter is set each time, so the list shown always matches the freshly read
            // favourites.
            productAdapter = new Theme1ItemListAdapter(getAttachedContext(), productList, fromType);
            recyclerView.setAdapter(productAdapter);
            if(productList.size() > 0) {
                noProductLayout.setVisibility(View.GONE);
            } else {
                noProductLayout.setVisibility(View.VISIBLE);
            }
        }

        // An active filter hides the quick sort bar; it is shown again only when no countdown owns
        // the header and the theme setting allows it.
        if(isFilterActive() && quickSortView != null) {
            quickSortView.setVisibility(View.GONE);
        } else {
            if(!CommonFunctions.hasCategoryCountdown(categoryId)) {
                if(quickSortView != null && DataHelper.getThemeSettings(i.b.l0.k0()).isQuickSortEnabled()) {
                    quickSortView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Starts loading for the current list type and does nothing when fromType is null. Remote
     * lists are loaded after sortDelayMs through the handler, SEARCH loads at once through the
     * hosting activity, and RECENTLY_VIEWED is filled synchronously from memory.
     */
    public final void loadData() {
        if(fromType != null) {
            productList = new ArrayList<Product>();
            if(fromType.equals("ALL_PRODUCT") || fromType.equals("CATEGORY") ||
                    fromType.equals("SHOWCASE") || fromType.equals("ALL_COLLECTION")) {
                // Menu id and name are read again here, so a reload through resetAdapter picks
                // them up from the arguments.
                menuId = getArguments().getString("menuId");
                menuName = getArguments().getString("menuName");
                ((BelritoBaseActivity) getAttachedContext()).getHandler().postDelayed(loadRunnable = new Runnable() {
                    @Override
                    public void run() {
                        c.b_2 skeletonLoaderBuilder = new c.b_2(recyclerView);
                        skeletonLoaderBuilder.a_4 = productAdapter;
                        skeletonLoaderBuilder.c = R.layout.item_skeleton_news;
                        skeletonScreen = skeletonLoaderBuilder.b();

                        // A non-empty category id requests that collection's products; with no
                        // category id the search query is used instead.
                        if(!TextUtils.isEmpty(categoryId)) {
                            requestCategoryProducts(Theme1CategoryFragment.this);
                        } else {
                            requestSearchProducts(Theme1CategoryFragment.this);
                        }
                    }
                }, sortDelayMs);
            } else if(fromType.equals("SEARCH")) {
                // SEARCH starts the same skeleton placeholder as the remote lists but without the
                // delay.
                c.b_2 skeletonLoaderBuilder = new c.b_2(recyclerView);
                skeletonLoaderBuilder.a_4 = productAdapter;
                skeletonLoaderBuilder.c = R.layout.item_skeleton_news;
                skeletonScreen = skeletonLoaderBuilder.b();
                loadSearchPage();
            } else if(fromType.equals("RECENTLY_VIEWED")) {
                // A copy is reversed so the app's own list keeps its order while the screen shows
                // its last entry first.
                ArrayList prdList = new ArrayList(BelritoApplication.instance.recentlyViewedProducts);
                Collections.reverse(prdList);
                productList = prdList;
                Theme1ItemListAdapter listAdapter = (Theme1ItemListAdapter) productAdapter;
                listAdapter.productList = prdList;
                listAdapter.notifyDataSetChanged();
                // The empty-state layout is shown only when the reversed list is empty.
                if(productList.size() < 1) {
                    noProductLayout.setVisibility(View.VISIBLE);
                } else {
                    noProductLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void loadSearchPage() {
        // Requires the hosting activity to implement ProductSearchHost; the cast throws
        // ClassCastException otherwise.
        progressBar.setVisibility(View.VISIBLE);
        ((ProductSearchHost) getActivity()).searchProducts(page, searchText, sortKey, createProductCallback());
    }

    /**
     * Makes both views visible before animating them so the fade and slide play on views that are
     * already laid out.
     */
    public final void showSortView() {
        sortAlphaView.setVisibility(View.VISIBLE);
        YoYo.AnimationComposer alphaAnimatorBuilder = YoYo.with(Techniques.FadeIn);
        alphaAnimatorBuilder.duration(animationDurationMs);
        alphaAnimatorBuilder.playOn(sortAlphaView);
        sortByListLayout.setVisibility(View.VISIBLE);
        YoYo.AnimationComposer translationAnimatorBuilder = YoYo.with(Techniques.SlideInUp);
        translationAnimatorBuilder.duration(animationDurationMs);
        translationAnimatorBuilder.playOn(sortByListLayout);
    }


    /**
     * Views are set to GONE only when each animation ends, so they stay visible while fading and
     * sliding out.
     */
    public final void hideSortView() {
        YoYo.AnimationComposer alphaAnimatorBuilder = YoYo.with(Techniques.FadeOut);
        alphaAnimatorBuilder.duration(animationDurationMs);
        AnimatorListenerAdapter alphaAnimatorListener = new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animator) {}
            @Override public void onAnimationRepeat(Animator animator) {}
            @Override public void onAnimationEnd(Animator animator) {
                sortAlphaView.setVisibility(View.GONE);
            }
        };
        alphaAnimatorBuilder.withListener(alphaAnimatorListener);
        alphaAnimatorBuilder.playOn(sortAlphaView);

        YoYo.AnimationComposer translationAnimatorBuilder = YoYo.with(Techniques.SlideOutDown);
        translationAnimatorBuilder.duration(animationDurationMs);
        AnimatorListenerAdapter translationAnimatorListener = new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animator) {}
            @Override public void onAnimationRepeat(Animator animator) {}
            @Override public void onAnimationEnd(Animator animator) {
                sortByListLayout.setVisibility(View.GONE);
            }
        };
        translationAnimatorBuilder.withListener(translationAnimatorListener);
        translationAnimatorBuilder.playOn(sortByListLayout);
    }

    @Override
    public void onStart() {
        // Unregistering first avoids EventBus's error for a subscriber registered twice if onStart
        // runs again without a matching onStop.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowSortListEvent event) {
        JSONObject filterJson = event.filterJson;
        String fromTypeStr = event.source;

        if(sortListAdapter == null) {
            ArrayList<SortOption> sortList = null;
            // CATEGORY and SEARCH reset sortKey to the first option; FILTER takes its options from
            // the filter JSON and keeps the current sortKey.
            if(fromTypeStr.equals("CATEGORY")) {
                sortList = getSortList(false);
                sortKey = sortList.get(0);
            } else if(fromTypeStr.equals("SEARCH")) {
                sortList = getSortList(true);
                sortKey = sortList.get(0);
            } else if(fromTypeStr.equals("FILTER")) {
                sortList = SortOptionParser.parseSortOptions(filterJson);
            }

            RecyclerView sortRv = rootView.findViewById(R.id.sortRv);
            sortRv.setLayoutManager(new LinearLayoutManager(getAttachedContext()));
            sortListAdapter = new CommonSortListAdapter(getAttachedContext(), fromTypeStr, sortKey, sortList, new FilterSortSelectionListener(this));
            sortRv.setAdapter(sortListAdapter);

            sortByListLayout.setOnClickListener(new FilterSortLayoutClickListener(this));
        }

        // Toggles the sheet: already visible means close it, otherwise open it.
        if(sortByListLayout.getVisibility() == View.VISIBLE){
            hideSortView();
        } else {
            showSortView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenProductEvent event) {
        RecyclerView.Adapter adapter = productAdapter;
        if(adapter != null) {
            adapter.getItemCount();
        }

        // The event's product id is used while the adapter exists; otherwise the id comes from the
        // stored product data.
        String productId = adapter != null ? event.productId : DataHelper.getProducts(i.b.l0.k0()).a().getId();

        Intent intent = new Intent(getAttachedContext(), CommonFunctions.getActivityClass("productDetail", true));
        intent.putExtra("productId", productId);
        // Product detail always opens at position 0.
        intent.putExtra("position", 0);
        getAttachedContext().startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SortRefreshEvent event) {
        setupSortView();
        resetAdapter();
    }

    /**
     * A new callback is created for every request and kept in productCallback so onDestroy can
     * release it.
     */
    public ProductListCallback createProductCallback(){
        productCallback = new CategoryProductListCallback(this);
        return productCallback;
    }

    /**
     * Reloads with no delay, no search text and page 0, keeping the current sortKey; the new
     * adapter is the one loadData's skeleton setup uses.
     */
    public final void resetAdapter() {
        sortDelayMs = 0;
        productAdapter = new Theme1ItemListAdapter(getAttachedContext(), productList, fromType);

        searchText = null;
        page = 0;
        loadData();
    }

    /**
     * Shows the progress bar, then asks the collection service for the category's products with
     * the current search text and sortKey; results arrive through a new product callback.
     */
    public static void requestCategoryProducts(Theme1CategoryFragment fragment) {
        fragment.progressBar.setVisibility(View.VISIBLE);
        CollectionService.fetchCollectionProducts((Activity) fragment.getAttachedContext(), fragment.searchText, fragment.categoryId,
                fragment.createProductCallback(), fragment.sortKey);
    }

    public static void requestSearchProducts(Theme1CategoryFragment fragment) {
        fragment.progressBar.setVisibility(View.VISIBLE);
        Activity activity = (Activity) fragment.getAttachedContext();
        String text = fragment.searchText;
        SortOption sortKey = fragment.sortKey;
        ProductListCallback callBack = fragment.createProductCallback();

        // Without a sort key the search falls back to relevance in non-reversed order; the
        // fragment's own sortKey is left unchanged.
        if(sortKey == null) {
            sortKey = new SortOption();
            sortKey.reverse = false;
            sortKey.key = e7.RELEVANCE;
        }

        // The query text is built into this StringBuilder between an opening brace written first
        // and a closing brace appended after the argument call.
        StringBuilder stringBuilder = new StringBuilder("{");
        q7 productQueryBuilder = new q7(stringBuilder);
        productQueryBuilder.g(new SearchQueryArguments(sortKey, text), SearchQueryDefinition.INSTANCE);
        stringBuilder.append('}');
        l_2 call = BelritoApplication.instance.getGraphClient().c(productQueryBuilder);
        // The wrapper receives the query builder, the activity and the fragment's callback, so the
        // response reaches the callback created above.
        SearchQueryCallback callbackWrapper = new SearchQueryCallback(productQueryBuilder, activity, callBack);
        ((f_2) call).d(callbackWrapper);
    }
}
