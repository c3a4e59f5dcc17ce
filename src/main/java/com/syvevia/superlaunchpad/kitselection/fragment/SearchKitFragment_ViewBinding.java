/*
 * Connects SearchKitFragment's view fields to its layout and wires its back and clear buttons. The
 * constructor assigns the pager, tabs, search box and root view found by id. It then sets
 * debouncing click listeners that call back and clearSearch, and keeps both button views. unbind
 * clears target first, so calling it twice throws. It then nulls the fields, which is the null
 * that SearchKitFragment's scroll listener checks mViewPager against, and removes both listeners.
 */
package com.syvevia.superlaunchpad.kitselection.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syvevia.superlaunchpad.huawei.R;

public class SearchKitFragment_ViewBinding implements Unbinder {
    private SearchKitFragment target;

    /**
     * Kept only so unbind can detach the back button's listener.
     */
    private View viewBack;

    /**
     * Kept only so unbind can detach the clear button's listener.
     */
    private View viewClearText;

    public SearchKitFragment_ViewBinding(final SearchKitFragment target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.editTextSearchKit = Utils.findRequiredViewAsType(source, R.id.et_searchkit, "field 'editTextSearchKit'", EditText.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootview_search, "field 'rootView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ib_back__search, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_cleartext, "method 'clearSearch'");
        viewClearText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearSearch();
            }
        });
    }

    @Override
    public void unbind() {
        SearchKitFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.tabLayout = null;
        target.editTextSearchKit = null;
        target.rootView = null;

        // The listeners capture target, so removing them keeps the button views from holding the
        // fragment once it is unbound.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewClearText.setOnClickListener(null);
        viewClearText = null;
    }
}
