/*
 * Connects AlertDialog's view fields and button clicks to the inflated layout; ButterKnife.bind
 * creates it from the dialog's class. It looks up each required view by id, stores it in the
 * dialog, and routes the two buttons' clicks to onClickPossitive and onClickNegative. unbind
 * reverses all of this.
 */
package com.syvevia.superlaunchpad.launchpad.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevia.superlaunchpad.huawei.R;

public class AlertDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to detect a second unbind.
   */
  private AlertDialog target;

  private View viewPossitive;

  private View viewNegative;

  public AlertDialog_ViewBinding(final AlertDialog target, View source) {
    this.target = target;

    View view;
    target.background = Utils.findRequiredViewAsType(source, R.id.cl_alertdialog_rootview, "field 'background'", ConstraintLayout.class);
    // findRequiredView throws if the id is absent from the inflated view, naming the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.b_possitive, "field 'possitive' and method 'onClickPossitive'");
    target.possitive = Utils.castView(view, R.id.b_possitive, "field 'possitive'", Button.class);
    // The button views are kept so that unbind can remove their listeners after the dialog's
    // fields are cleared.
    viewPossitive = view;
    // The debouncing listener drops clicks that follow one another too quickly, so a double tap
    // cannot post two events.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPossitive();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_negative, "field 'negative' and method 'onClickNegative'");
    target.negative = Utils.castView(view, R.id.b_negative, "field 'negative'", Button.class);
    viewNegative = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNegative();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_alertdialog_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tv_alertdialog_description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    AlertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.possitive = null;
    target.negative = null;
    target.title = null;
    target.description = null;

    viewPossitive.setOnClickListener(null);
    viewPossitive = null;
    viewNegative.setOnClickListener(null);
    viewNegative = null;
  }
}
