/*
 * Connects SubscriptionActivity's fields to views in the inflated layout by id and wires debounced
 * click listeners to its clickSub and clickClose methods. Views that carry listeners are kept here
 * so unbind can detach them. unbind nulls the activity's fields and listeners and can run only
 * once.
 */
package com.syvevia.superlaunchpad.inapppurchase;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.syvevia.superlaunchpad.huawei.R;

public class SubscriptionActivity_ViewBinding implements Unbinder 
{
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private SubscriptionActivity target;

  /**
   * Kept only to remove click listeners in unbind; the close view has no matching field in the
   * activity.
   */
  private View subFreeView;
  private View subWeekView;
  private View subYearView;
  private View subCloseView;

  public SubscriptionActivity_ViewBinding(SubscriptionActivity target, View source)
  {
    this.target = target;

    // The required lookups throw when the id is missing from the layout or the view has another
    // type, so a layout change fails fast here.
    target.sub_lottie_preview = Utils.findRequiredViewAsType(source, R.id.sub_lottie_scrolls, "field 'sub_lottie_preview'", LottieAnimationView.class);
    target.sub_unlockable_text = Utils.findRequiredViewAsType(source, R.id.sub_unlockable_titles, "field 'sub_unlockable_text'", TextView.class);
    target.subsPriceWeek = Utils.findRequiredViewAsType(source, R.id.sub_price_week, "field 'subsPriceWeek'", TextView.class);
    // The month price label comes from the sub_price1_info id, unlike the week and year labels.
    target.subsPriceMonth = Utils.findRequiredViewAsType(source, R.id.sub_price1_info, "field 'subsPriceMonth'", TextView.class);
    target.subsPriceYear = Utils.findRequiredViewAsType(source, R.id.sub_price_year, "field 'subsPriceYear'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sub_bt_free, "field 'sub_bt_free' and method 'clickSubFreeMonth'");
    target.sub_bt_free = Utils.castView(view, R.id.sub_bt_free, "field 'sub_bt_free'", CardView.class);
    subFreeView = view;
    // Debounced listeners drop a second click that arrives before the first is handled, so a
    // double tap does not start two purchases.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clickSubFreeMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_bt_week, "field 'sub_bt_week' and method 'clickSubWeek'");
    target.sub_bt_week = Utils.castView(view, R.id.sub_bt_week, "field 'sub_bt_week'", ConstraintLayout.class);
    subWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clickSubWeek();
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_bt_year, "field 'sub_bt_year' and method 'clickSubYear'");
    target.sub_bt_year = Utils.castView(view, R.id.sub_bt_year, "field 'sub_bt_year'", ConstraintLayout.class);
    subYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clickSubYear();
      }
    });
    target.bt_restore = Utils.findRequiredViewAsType(source, R.id.sub_bt_restore, "field 'bt_restore'", RelativeLayout.class);
    // Bound for its click method only; the activity keeps no field for the close view.
    view = Utils.findRequiredView(source, R.id.sub_close, "method 'clickClose'");
    subCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clickClose();
      }
    });
  }

  @Override
  public void unbind()
  {
    SubscriptionActivity target = this.target;
    // The target is taken and cleared first, so a repeated call throws instead of clearing twice;
    // SubscriptionActivity nulls its unbinder afterwards, so it calls this only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sub_lottie_preview = null;
    target.sub_unlockable_text = null;
    target.subsPriceWeek = null;
    target.subsPriceMonth = null;
    target.subsPriceYear = null;
    target.sub_bt_free = null;
    target.sub_bt_week = null;
    target.sub_bt_year = null;
    target.bt_restore = null;

    // Removing listeners stops the views from calling into the activity after it is destroyed.
    subFreeView.setOnClickListener(null);
    subFreeView = null;
    subWeekView.setOnClickListener(null);
    subWeekView = null;
    subYearView.setOnClickListener(null);
    subYearView = null;
    subCloseView.setOnClickListener(null);
    subCloseView = null;
  }
}
