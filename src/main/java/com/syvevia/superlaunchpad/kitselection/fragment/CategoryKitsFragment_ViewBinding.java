/*
 * Connects CategoryKitsFragment's view fields to its layout and wires its back and search buttons.
 * The constructor finds each required view by id and assigns it. It then installs debouncing click
 * listeners that call the fragment's back and search methods, and keeps the two button views so
 * their listeners can be removed later. unbind may run only once: it clears target first, so a
 * second call throws, and then it nulls every view field and detaches both click listeners.
 */
package com.syvevia.superlaunchpad.kitselection.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.syvevia.superlaunchpad.huawei.R;

public class CategoryKitsFragment_ViewBinding implements Unbinder {
    private CategoryKitsFragment target;

    /**
     * Held only so unbind can remove the listener set on the back button.
     */
    private View viewBack;

    /**
     * Held only so unbind can remove the listener set on the search button.
     */
    private View viewSearch;

    public CategoryKitsFragment_ViewBinding(final CategoryKitsFragment target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_categorykits, "field 'mRecyclerView'", RecyclerView.class);
        target.bgCategory = Utils.findRequiredViewAsType(source, R.id.iv_category_bg, "field 'bgCategory'", ImageView.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootview_category, "field 'rootView'", CoordinatorLayout.class);
        view = Utils.findRequiredView(source, R.id.ib_back__catergorykits, "method 'back'");
        viewBack = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before the previous click
        // has finished being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_search_categorylist, "method 'search'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
    }

    @Override
    public void unbind() {
        CategoryKitsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRecyclerView = null;
        target.bgCategory = null;
        target.collapsingToolbarLayout = null;
        target.rootView = null;

        // The anonymous listeners capture target, so detaching them stops the button views from
        // holding the fragment after unbinding.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
