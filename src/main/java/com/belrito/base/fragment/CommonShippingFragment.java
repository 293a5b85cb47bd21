/*
 * Exposes the fragment's context, which is null while it is detached.
 */
package com.belrito.base.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class CommonShippingFragment extends Fragment {
    public Context getFragmentContext() {
        return getContext();
    }
}
