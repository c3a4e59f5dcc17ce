/*
 * Connects KitImport's four view fields to an inflated layout and sends taps on the search box and
 * back button to cursorvisibility and back; unbind clears the fields and both listeners, and may
 * run only once.
 */
package com.syvevia.superlaunchpad.kitcreation.fragments.importkit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syvevia.superlaunchpad.huawei.R;

public class KitImport_ViewBinding implements Unbinder {
  private KitImport target;

  private View viewSearch;

  private View viewBack;

  public KitImport_ViewBinding(final KitImport target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edittext_searchkit, "field 'editText_search' and method 'cursorvisibility'");
    target.editText_search = Utils.castView(view, R.id.edittext_searchkit, "field 'editText_search'", EditText.class);
    viewSearch = view;
    // A debounced tap on the search field only makes the cursor visible; text changes reach
    // KitImport through its TextWatcher instead.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cursorvisibility();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'back'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // The tab layout and pager get no listener here; KitImport wires them to each other after
    // binding.
    target.tab_kitstab = Utils.findRequiredViewAsType(source, R.id.tab_kitstab, "field 'tab_kitstab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_kitfragmentholder, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    KitImport target = this.target;
    // Nulling target first makes a second unbind throw rather than clear fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText_search = null;
    target.btn_back = null;
    target.tab_kitstab = null;
    target.mViewPager = null;

    // Removing the listeners drops the views' references to KitImport through the captured target.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
