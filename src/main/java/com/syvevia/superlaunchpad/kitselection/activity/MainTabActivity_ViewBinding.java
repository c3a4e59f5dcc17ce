/*
 * Connects MainTabActivity's view fields to views in its layout and sends taps on the five tab
 * buttons to onClickTab1 through onClickTab5. The constructor does the lookups and sets the
 * listeners, and unbind reverses both and may run only once. Required lookups fail with an error
 * that names the field or method in their description string if an id is missing from the layout
 * or has the wrong type.
 */
package com.syvevia.superlaunchpad.kitselection.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.huawei.hms.ads.banner.BannerView;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.views.CustomViewPager;

public class MainTabActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as cleared.
   */
  private MainTabActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  private View tab1View;
  private View tab2View;
  private View tab3View;
  private View tab4View;
  private View tab5View;

  public MainTabActivity_ViewBinding(MainTabActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_menuContainer, "field 'viewPager'", CustomViewPager.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.fl_maincontainer, "field 'mainContainer'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_tab_item1, "field 'ibTab1' and method 'onClickTab1'");
    target.ibTab1 = Utils.castView(view, R.id.ib_tab_item1, "field 'ibTab1'", ImageButton.class);
    tab1View = view;
    // DebouncingOnClickListener ignores repeated taps in quick succession, so a double tap on a
    // tab runs its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_tab_item2, "field 'ibTab2' and method 'onClickTab2'");
    target.ibTab2 = Utils.castView(view, R.id.ib_tab_item2, "field 'ibTab2'", ImageButton.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_tab_item3, "field 'ibTab3' and method 'onClickTab3'");
    target.ibTab3 = Utils.castView(view, R.id.ib_tab_item3, "field 'ibTab3'", ImageButton.class);
    tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab3();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_tab_item4, "field 'ibTab4' and method 'onClickTab4'");
    target.ibTab4 = Utils.castView(view, R.id.ib_tab_item4, "field 'ibTab4'", ImageButton.class);
    tab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab4();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_tab_item5, "field 'ibTab5' and method 'onClickTab5'");
    target.ibTab5 = Utils.castView(view, R.id.ib_tab_item5, "field 'ibTab5'", ImageButton.class);
    tab5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab5();
      }
    });
    // Nothing is set on rootParent or mAdView here; the activity uses them for the background and
    // the banner.
    target.rootParent = Utils.findRequiredViewAsType(source, R.id.rv_rootparent, "field 'rootParent'", RelativeLayout.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.maintab_adview, "field 'mAdView'", BannerView.class);
  }

  @Override
  public void unbind() {
    MainTabActivity target = this.target;
    // Calling unbind a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mainContainer = null;
    target.ibTab1 = null;
    target.ibTab2 = null;
    target.ibTab3 = null;
    target.ibTab4 = null;
    target.ibTab5 = null;
    target.rootParent = null;
    target.mAdView = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity.
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;
    tab4View.setOnClickListener(null);
    tab4View = null;
    tab5View.setOnClickListener(null);
    tab5View = null;
  }
}
