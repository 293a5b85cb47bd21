/*
 * start creates and starts an Android CountDownTimer for the time left until endDate, ticking
 * every second. Each tick formats the remaining time into this view's text, and the finish sets a
 * zero display and calls the listener if one is set.
 */
package com.belrito.base.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import org.joda.time.DateTime;

import shop.core.base.listener.CountdownFinishListener;

// Counts down to an end date each second: type 2 shows days, hours, minutes and seconds, other types hours on.
public class ShopneyCountdownTimer extends TextView {
    private int type;
    private CountdownFinishListener listener;

    public ShopneyCountdownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCountdownTimerListener(CountdownFinishListener listener) {
        this.listener = listener;
    }

    public void start(DateTime endDate) {
        // An end date already past gives a non-positive duration, which CountDownTimer finishes at
        // once.
        new CountDownTimer(endDate.getMillis() - System.currentTimeMillis(), 1000) {
            @Override
            public void onTick(long left) {
                // Example: 93,784,000 ms left is 93,784 s; type 2 shows 1d 02:03:04, other types
                // show 26:03:04.
                long seconds = left / 1000, hours = type == 2 ? seconds / 3600 % 24 : seconds / 3600;
                String time = String.format("%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
                setText(type == 2 ? seconds / 86400 + "d " + time : time);
            }

            @Override
            public void onFinish() {
                setText(type == 2 ? "0d 00:00:00" : "00:00:00");
                if (listener != null) listener.onFinish();
            }
        }.start();
    }
}
