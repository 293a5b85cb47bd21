/*
 * One layout serves both modes: the extra picks the button label, the CustomerAccounts call and
 * the error text. A null id keeps the screen open with the error shown. A non-null id goes with
 * the email into a new Customer that is inserted, is identified to analytics and is tracked as a
 * new account only when registering, and then the activity finishes.
 */
package com.belrito.theme1.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.util.ActivityFunction;

import app.checkout.AnalyticsTracker;
import app.model.Customer;
import app.shop.theme.R;
import i.b.l0;
import services.CustomerAccounts;

// Signs the customer in, or up with the "register" extra, through the shop's accounts.
@ActivityFunction
public class Theme1AccountActivity extends BelritoBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Without the extra the screen signs in.
        boolean register = getIntent().getBooleanExtra("register", false);
        TextView button = findViewById(R.id.account_button);
        button.setText(register ? R.string.create_account : R.string.sign_in);
        button.setOnClickListener(view -> {
            String email = text(R.id.account_email), password = text(R.id.account_password);
            String id = register ? CustomerAccounts.create(email, password) : CustomerAccounts.signIn(email, password);
            if (id == null) {
                ((TextView) findViewById(R.id.account_error)).setText(register ? R.string.account_refused : R.string.sign_in_failed);
                return;
            }
            l0.k0().insert(new Customer(id, email));
            AnalyticsTracker.getInstance().identifyUser(id, email);
            if (register) AnalyticsTracker.getInstance().trackAccountCreated(id);
            finish();
        });
    }

    /**
     * Reads a field's current text; the id must name a TextView, EditTexts included.
     */
    String text(int id) {
        return ((TextView) findViewById(id)).getText().toString();
    }
}
