/*
 * Gives each activity one Handler bound to the main looper, so posted work runs on the UI thread.
 */
package com.belrito.base.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

public class BelritoBaseActivity extends AppCompatActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }
}
