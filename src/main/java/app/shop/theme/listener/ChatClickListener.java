/*
 * Starts a view intent for the chat link held in the stored settings.
 */
package app.shop.theme.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import app.shop.common.util.DataStore;
import i.b.l0;

// Opens the shop's chat link.
public class ChatClickListener implements View.OnClickListener {
    private final Theme1ProductDetailActivity activity;

    public ChatClickListener(Theme1ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The link is read from settings on each click, so a changed chatUrl needs no new
        // listener.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DataStore.getChatSettings(l0.k0()).getChatUrl())));
    }
}
