/*
 * Handles a page query answer. When pageByHandle is present, Gson maps it to a Page, which is
 * inserted; the shared PageLoadCallback is told in either case.
 */
package app.shop.common.api;

import com.google.gson.Gson;

import org.json.JSONObject;

import app.shop.common.callback.PageLoadCallback;
import app.shop.common.model.Page;
import f.v.a.l_2;
import i.b.l0;

// Stores the page the storefront answered, then counts it as loaded.
public class PageQueryCallback implements l_2.Callback {
    private final PageLoadCallback pageLoadCallback;

    public PageQueryCallback(PageLoadCallback pageLoadCallback) {
        this.pageLoadCallback = pageLoadCallback;
    }

    @Override
    public void onResponse(JSONObject data) {
        JSONObject page = data.optJSONObject("pageByHandle");
        if (page != null) l0.k0().insert(new Gson().fromJson(page.toString(), Page.class));
        // Runs even when no page came back, so the PageLoadCallback countdown still reaches zero.
        pageLoadCallback.onPageLoaded();
    }
}
