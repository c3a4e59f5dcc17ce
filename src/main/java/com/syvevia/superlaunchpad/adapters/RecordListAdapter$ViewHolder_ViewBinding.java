/*
 * Wires the six views of a recording row into a RecordListAdapter.ViewHolder by id and clears them
 * again on unbind. ButterKnife.bind in that holder's constructor creates it, and unbind releases
 * the view references once.
 */
package com.syvevia.superlaunchpad.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.syvevia.superlaunchpad.huawei.R;

public class RecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecordListAdapter.ViewHolder holder;

  public RecordListAdapter$ViewHolder_ViewBinding(RecordListAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup fails with an exception quoting the given field text if the id is missing from
    // the row layout or has a different view type.
    holder.tv_RecordName = Utils.findRequiredViewAsType(source, R.id.tv_recordname, "field 'tv_RecordName'", TextView.class);
    holder.tv_recordLength = Utils.findRequiredViewAsType(source, R.id.tv_recordlength, "field 'tv_recordLength'", TextView.class);
    holder.mPlayPreview = Utils.findRequiredViewAsType(source, R.id.ib__play_preview_record, "field 'mPlayPreview'", ImageButton.class);
    holder.lottie_progress = Utils.findRequiredViewAsType(source, R.id.lottie_circle, "field 'lottie_progress'", LottieAnimationView.class);
    holder.lottie_play_pause = Utils.findRequiredViewAsType(source, R.id.lottie_play_pause, "field 'lottie_play_pause'", LottieAnimationView.class);
    holder.recordMenu = Utils.findRequiredViewAsType(source, R.id.ib_record_menu, "field 'recordMenu'", ImageButton.class);
  }

  @Override
  public void unbind() {
    RecordListAdapter.ViewHolder holder = this.holder;
    // A second unbind finds the holder already cleared and throws instead of doing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tv_RecordName = null;
    holder.tv_recordLength = null;
    holder.mPlayPreview = null;
    holder.lottie_progress = null;
    holder.lottie_play_pause = null;
    holder.recordMenu = null;
  }
}
