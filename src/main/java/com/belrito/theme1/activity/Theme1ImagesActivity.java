/*
 * Builds a black ViewPager in code over the intent's image URLs and opens on the requested page,
 * or on the first page when none is given.
 */
package com.belrito.theme1.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.ImagePagerAdapter;

// The product's images ("images") full screen from the tapped one ("position"); back returns the one shown as
// "lastPosition".
public class Theme1ImagesActivity extends BelritoBaseActivity {
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new ImagePagerAdapter(this, getIntent().getStringArrayListExtra("images")));
        // Moving to a page only works after the adapter is set.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        setContentView(viewPager);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so it reaches the
        // caller.
        setResult(RESULT_OK, new Intent().putExtra("lastPosition", viewPager.getCurrentItem()));
        super.onBackPressed();
    }
}
