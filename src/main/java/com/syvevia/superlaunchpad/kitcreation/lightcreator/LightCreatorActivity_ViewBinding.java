/*
 * Connects the light creator screen's layout to its activity: the constructor looks up the ad
 * banner and ten buttons by id, stores the banner on the activity, and sets click listeners that
 * call the activity's matching click methods. Each button view is kept in a field so that unbind
 * can later detach its listener. The constructor runs once per binding, and unbind undoes it
 * exactly once.
 */
package com.syvevia.superlaunchpad.kitcreation.lightcreator;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.huawei.hms.ads.banner.BannerView;
import com.syvevia.superlaunchpad.huawei.R;

public class LightCreatorActivity_ViewBinding implements Unbinder {
  private com.syvevia.superlaunchpad.kitcreation.lightcreator.LightCreatorActivity target;
  /**
   * Each button view is held only so unbind can remove the listener that was set on it.
   */
  private View upView;
  private View downView;
  private View rightView;
  private View leftView;
  private View addFrameView;
  private View deleteFrameView;
  private View forwardView;
  private View backwardView;
  private View closeView;
  private View saveLightView;

  /**
   * Butterknife's findRequiredView throws when an id is absent from the given view tree, so a
   * layout without any one of these ids fails here rather than later on click.
   */
  public LightCreatorActivity_ViewBinding(final com.syvevia.superlaunchpad.kitcreation.lightcreator.LightCreatorActivity target, View view) {
    this.target = target;
    // findRequiredViewAsType also casts the found view, so the light_creator_adView id must point
    // to a BannerView in the layout.
    target.mAdView = Utils.findRequiredViewAsType(view, R.id.light_creator_adView, "field 'mAdView'", BannerView.class);
    View view2 = Utils.findRequiredView(view, R.id.ib_up, "method 'clickUp'");
    this.upView = view2;
    // The listener is a Butterknife DebouncingOnClickListener, so doClick runs in place of onClick
    // and rapid repeat clicks may be dropped rather than each reaching the activity.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target parameter, not the field, so it keeps
        // calling this activity even after unbind has nulled the field.
        target.clickUp();
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.ib_down, "method 'clickDown'");
    this.downView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDown();
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.ib_right, "method 'clickRight'");
    this.rightView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRight();
      }
    });
    View view5 = Utils.findRequiredView(view, R.id.ib_left, "method 'clickLeft'");
    this.leftView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLeft();
      }
    });
    View view6 = Utils.findRequiredView(view, R.id.lc_addframe, "method 'clickAddFrame'");
    this.addFrameView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddFrame();
      }
    });
    View view7 = Utils.findRequiredView(view, R.id.lc_deleteframe, "method 'clickDeleteFrame'");
    this.deleteFrameView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDeleteFrame();
      }
    });
    View view8 = Utils.findRequiredView(view, R.id.lc_player_forward, "method 'clickForward'");
    this.forwardView = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickForward();
      }
    });
    View view9 = Utils.findRequiredView(view, R.id.lc_player_backward, "method 'clickBackward'");
    this.backwardView = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBackward();
      }
    });
    View view10 = Utils.findRequiredView(view, R.id.lc_close, "method 'clickClose'");
    this.closeView = view10;
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    View view11 = Utils.findRequiredView(view, R.id.lc_saveLight, "method 'clickSaveLight'");
    this.saveLightView = view11;
    view11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSaveLight();
      }
    });
  }
  /**
   * Releases every reference the constructor created, so the views stop reaching into the activity
   * after it is torn down.
   */
  @Override
  public void unbind() {
    com.syvevia.superlaunchpad.kitcreation.lightcreator.LightCreatorActivity target = this.target;
    // A second call finds target already null and throws, so unbind must be called at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;

    // Clearing the listener matters because each anonymous listener holds the activity; leaving it
    // set would keep the activity reachable through the view.
    upView.setOnClickListener(null);
    this.upView = null;
    downView.setOnClickListener(null);
    this.downView = null;
    rightView.setOnClickListener(null);
    this.rightView = null;
    leftView.setOnClickListener(null);
    this.leftView = null;
    addFrameView.setOnClickListener(null);
    this.addFrameView = null;
    deleteFrameView.setOnClickListener(null);
    this.deleteFrameView = null;
    forwardView.setOnClickListener(null);
    this.forwardView = null;
    backwardView.setOnClickListener(null);
    this.backwardView = null;
    closeView.setOnClickListener(null);
    this.closeView = null;
    saveLightView.setOnClickListener(null);
    this.saveLightView = null;
  }
}
