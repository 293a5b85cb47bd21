package com.belrito.base.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

// Base of the app's screens: registers the screen's event handlers on the event bus while it is started.
public class BelritoBaseActivity extends AppCompatActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onStart() {
        super.onStart();
        o.a.a.c.b().j(this);
    }

    @Override
    public void onStop() {
        o.a.a.c.b().l(this);
        super.onStop();
    }
}
