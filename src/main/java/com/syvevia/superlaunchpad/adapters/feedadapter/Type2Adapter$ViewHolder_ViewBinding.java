/*
 * Connects the eight view fields of Type2Adapter.ViewHolder to child views of an item layout, and
 * clears them on unbind. Each lookup checks that the id exists and, for typed fields, casts the
 * view. unbind nulls the target first, so a repeated call throws.
 */
package com.syvevia.superlaunchpad.adapters.feedadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevia.superlaunchpad.huawei.R;

public class Type2Adapter$ViewHolder_ViewBinding implements Unbinder {
    private Type2Adapter.ViewHolder target;

    public Type2Adapter$ViewHolder_ViewBinding(Type2Adapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.txtTitle = Utils.findRequiredViewAsType(view, R.id.t_kitName, "field 'txtTitle'", TextView.class);
        viewHolder.txtMusicName = Utils.findRequiredViewAsType(view, R.id.t_music_name, "field 'txtMusicName'", TextView.class);
        // The field named ivBackground is looked up as a LinearLayout, matching its declared type
        // in the holder.
        viewHolder.ivBackground = Utils.findRequiredViewAsType(view, R.id.ll_top, "field 'ivBackground'", LinearLayout.class);
        viewHolder.tKit = Utils.findRequiredViewAsType(view, R.id.t_kit, "field 'tKit'", TextView.class);
        viewHolder.tAuthorName = Utils.findRequiredViewAsType(view, R.id.t_author_ame, "field 'tAuthorName'", TextView.class);
        viewHolder.tInspiredBy = Utils.findRequiredViewAsType(view, R.id.t_inspired_by__item_kit, "field 'tInspiredBy'", TextView.class);
        // rlDownloadKit is a plain View field, so it is fetched without a type check. Type2Adapter
        // uses only its visibility.
        viewHolder.rlDownloadKit = Utils.findRequiredView(view, R.id.rl_download_kit, "field 'rlDownloadKit'");
        viewHolder.iFav = Utils.findRequiredViewAsType(view, R.id.i_fav, "field 'iFav'", ImageView.class);
    }

    @Override
    public void unbind() {
        Type2Adapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.txtTitle = null;
            viewHolder.txtMusicName = null;
            viewHolder.ivBackground = null;
            viewHolder.tKit = null;
            viewHolder.tAuthorName = null;
            viewHolder.tInspiredBy = null;
            viewHolder.rlDownloadKit = null;
            viewHolder.iFav = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
