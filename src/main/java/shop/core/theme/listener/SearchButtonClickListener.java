/*
 * Click handler that opens a dialog holding one text field and, on its search button, passes the
 * typed text to Theme1MainActivity.showProducts as a SEARCH.
 */
package shop.core.theme.listener;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belrito.theme1.activity.Theme1MainActivity;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

import shop.core.theme.R;

// Asks for a search text and shows the products found for it.
public class SearchButtonClickListener implements View.OnClickListener {
    private final Theme1CategoryFragment fragment;

    public SearchButtonClickListener(Theme1CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EditText text = new EditText(view.getContext());
        // The text is read when the button is tapped, not when the dialog opens; an empty field is
        // passed on as an empty string.
        new AlertDialog.Builder(view.getContext()).setTitle(R.string.search).setView(text)
                .setPositiveButton(R.string.search, (dialog, which) ->
                        ((Theme1MainActivity) fragment.getActivity()).showProducts("SEARCH", null, text.getText().toString())).show();
    }
}
