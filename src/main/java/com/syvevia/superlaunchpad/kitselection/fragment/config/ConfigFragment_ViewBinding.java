/*
 * Connects ConfigFragment's view fields to its layout and wires fourteen clickable views to the
 * fragment's click methods, each through a DebouncingOnClickListener. Some views are both a field
 * and a click target, and others are only a click target. The binding therefore keeps its own
 * reference to each clicked view so it can remove the listener later. unbind clears every field
 * and listener and can run only once.
 */
package com.syvevia.superlaunchpad.kitselection.fragment.config;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevia.superlaunchpad.huawei.R;

public class ConfigFragment_ViewBinding implements Unbinder {
  /**
   * Set for the binding's lifetime and cleared first in unbind, which is how a second unbind call
   * is detected.
   */
  private ConfigFragment target;

  /**
   * Each view field below holds a clicked view only so that unbind can detach its listener.
   */
  private View viewProversion;

  private View viewPrivacyPolicy;

  private View viewManageSubs;

  private View viewExitCancelAutorenew;

  private View viewClose;

  private View viewRateThisApp;

  private View viewShareApp;

  private View viewMore;

  private View viewFacebook;

  private View viewTwitter;

  private View viewInsta;

  private View viewTerms;

  private View viewCancelAutoRenew;

  private View viewYoutube;

  /**
   * Lookups run in a fixed order and each one is required. The first missing id makes the
   * constructor throw, and the fields after it stay unset.
   */
  public ConfigFragment_ViewBinding(final ConfigFragment target, View source) {
    this.target = target;

    View view;
    target.sw_colortag = Utils.findRequiredViewAsType(source, R.id.switch_showclrtags, "field 'sw_colortag'", SwitchCompat.class);
    // A view that is both a field and a click target is found once, cast to the field's type with
    // castView, then given its listener. The lookup message names both uses, so an error for a
    // missing id reports both.
    view = Utils.findRequiredView(source, R.id.button_superpadslightpro, "field 'bt_superpadslightspro' and method 'onProversion'");
    target.bt_superpadslightspro = Utils.castView(view, R.id.button_superpadslightpro, "field 'bt_superpadslightspro'", RelativeLayout.class);
    viewProversion = view;
    // Debouncing collapses rapid repeated taps into one call, so a quick double tap opens the
    // subscription screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProversion();
      }
    });
    target.ll_rootparent = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'll_rootparent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_button_privacy_policy, "field 'bt_privacy_policy_Layout' and method 'privacy_policy_Pressed'");
    target.bt_privacy_policy_Layout = Utils.castView(view, R.id.rl_button_privacy_policy, "field 'bt_privacy_policy_Layout'", RelativeLayout.class);
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacy_policy_Pressed();
      }
    });
    // ConfigFragment shows this row only to premium users, but the binding attaches its listener
    // regardless.
    view = Utils.findRequiredView(source, R.id.button_manage_subs, "field 'bt_manage_subs' and method 'manageSubscriptionActivity'");
    target.bt_manage_subs = Utils.castView(view, R.id.button_manage_subs, "field 'bt_manage_subs'", RelativeLayout.class);
    viewManageSubs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.manageSubscriptionActivity();
      }
    });
    // Bound as a plain field with no click handler; ConfigFragment fills in its text during
    // onCreateView.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionname, "field 'tvVersionName'", TextView.class);
    // This panel has no click handler of its own. cancelAutoRenewSubs shows it and
    // exitCancelAutoRenewSubs hides it.
    target.ll_descCancelAutorenew = Utils.findRequiredViewAsType(source, R.id.ll_desc_cancel_autorenew, "field 'll_descCancelAutorenew'", LinearLayout.class);
    // The exit icon hides the panel that the how-to-cancel row shows, so these two listeners work
    // as a pair.
    view = Utils.findRequiredView(source, R.id.ic_exit_cancel_autorenew, "field 'iv_exitCancelAutorenew' and method 'exitCancelAutoRenewSubs'");
    target.iv_exitCancelAutorenew = Utils.castView(view, R.id.ic_exit_cancel_autorenew, "field 'iv_exitCancelAutorenew'", ImageView.class);
    viewExitCancelAutorenew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitCancelAutoRenewSubs();
      }
    });
    // From here on the views are click targets only. findRequiredView returns a plain View, and no
    // field on the fragment is set.
    view = Utils.findRequiredView(source, R.id.ib_config_quit, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ratethisapp, "method 'openRateThisApp'");
    viewRateThisApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openRateThisApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_shareapp, "method 'openShareApp'");
    viewShareApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openShareApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_moreapps, "method 'openMore'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_facebook, "method 'openFacebook'");
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_twitter, "method 'openTwitter'");
    viewTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_instagram, "method 'openInsta'");
    viewInsta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openInsta();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_button_terms, "method 'terms_Pressed'");
    viewTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.terms_Pressed();
      }
    });
    // This row only makes the cancel-autorenew panel visible. Closing the panel is left to the
    // exit icon bound above.
    view = Utils.findRequiredView(source, R.id.rl_how_to_cancel_autorenew, "method 'cancelAutoRenewSubs'");
    viewCancelAutoRenew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelAutoRenewSubs();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_youtube_subs_en, "method 'openYoutube'");
    viewYoutube = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openYoutube();
      }
    });
  }

  @Override
  public void unbind() {
    ConfigFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields keeps the destroyed view hierarchy from staying reachable
    // through the fragment.
    target.sw_colortag = null;
    target.bt_superpadslightspro = null;
    target.ll_rootparent = null;
    target.bt_privacy_policy_Layout = null;
    target.bt_manage_subs = null;
    target.tvVersionName = null;
    target.ll_descCancelAutorenew = null;
    target.iv_exitCancelAutorenew = null;

    // Each stored view loses its listener before its reference is dropped, so the views no longer
    // point back to the fragment through the listeners.
    viewProversion.setOnClickListener(null);
    viewProversion = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewManageSubs.setOnClickListener(null);
    viewManageSubs = null;
    viewExitCancelAutorenew.setOnClickListener(null);
    viewExitCancelAutorenew = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewRateThisApp.setOnClickListener(null);
    viewRateThisApp = null;
    viewShareApp.setOnClickListener(null);
    viewShareApp = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewTwitter.setOnClickListener(null);
    viewTwitter = null;
    viewInsta.setOnClickListener(null);
    viewInsta = null;
    viewTerms.setOnClickListener(null);
    viewTerms = null;
    viewCancelAutoRenew.setOnClickListener(null);
    viewCancelAutoRenew = null;
    viewYoutube.setOnClickListener(null);
    viewYoutube = null;
  }
}
