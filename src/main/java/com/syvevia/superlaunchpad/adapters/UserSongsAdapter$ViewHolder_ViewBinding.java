/*
 * Wires the title, artist, cover image and play button of a song row into a
 * UserSongsAdapter.ViewHolder by id, and clears them on unbind. ButterKnife.bind in the holder's
 * constructor creates it.
 */
package com.syvevia.superlaunchpad.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevia.superlaunchpad.huawei.R;

public class UserSongsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserSongsAdapter.ViewHolder holder;

  public UserSongsAdapter$ViewHolder_ViewBinding(UserSongsAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup fails with an exception quoting the given field text if the id is absent from
    // the layout or is of another view type.
    holder.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv'", TextView.class);
    holder.artist = Utils.findRequiredViewAsType(source, com.syvevia.superlaunchpad.huawei.R.id.artist, "field 'artist'", TextView.class);
    holder.img = Utils.findRequiredViewAsType(source, com.syvevia.superlaunchpad.huawei.R.id.list_image, "field 'img'", ImageView.class);
    holder.play = Utils.findRequiredViewAsType(source, com.syvevia.superlaunchpad.huawei.R.id.play_song, "field 'play'", ImageButton.class);
  }

  @Override
  public void unbind() {
    UserSongsAdapter.ViewHolder holder = this.holder;
    // Unbinding twice throws, because the holder was already released.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.title = null;
    holder.artist = null;
    holder.img = null;
    holder.play = null;
  }
}
