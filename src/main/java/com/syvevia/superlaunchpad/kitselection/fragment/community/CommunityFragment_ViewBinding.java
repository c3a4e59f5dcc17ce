/*
 * Connects CommunityFragment's view fields to the views in its inflated layout and routes taps on
 * the quit button to onBack through a debouncing listener. unbind reverses all of this.
 */
package com.syvevia.superlaunchpad.kitselection.fragment.community;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevia.superlaunchpad.huawei.R;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  private View viewQuit;

  /**
   * Every lookup is required, so a layout missing any of these ids makes the constructor throw
   * rather than leave a field null.
   */
  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    View view;
    target.rv_feed = Utils.findRequiredViewAsType(source, R.id.rv_communitylist, "field 'rv_feed'", RecyclerView.class);
    target.ll_noconnectionsticker = Utils.findRequiredViewAsType(source, R.id.ll_no_connection, "field 'll_noconnectionsticker'", LinearLayout.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.et_search_community, "field 'editTextSearch'", EditText.class);
    target.rl_appbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_community, "field 'rl_appbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_quit_community, "method 'onBack'");
    viewQuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  /**
   * Runs only once: target is cleared first, and a second call throws. Nulling the fields and
   * removing the click listener stops the fragment from holding its views after onDestroyView.
   */
  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_feed = null;
    target.ll_noconnectionsticker = null;
    target.editTextSearch = null;
    target.rl_appbar = null;

    viewQuit.setOnClickListener(null);
    viewQuit = null;
  }
}
