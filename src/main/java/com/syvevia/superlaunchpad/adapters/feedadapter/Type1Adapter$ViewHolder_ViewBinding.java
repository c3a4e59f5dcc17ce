/*
 * Connects the nine view fields of Type1Adapter.ViewHolder to child views of an item layout, and
 * clears them again on unbind. The constructor looks up each view by resource id and casts it to
 * the field's type. unbind drops the target and nulls the same fields, so it may be called only
 * once per binding.
 */
package com.syvevia.superlaunchpad.adapters.feedadapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevia.superlaunchpad.huawei.R;

public class Type1Adapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields get written. The first unbind sets it to null, which is how a second
     * call is detected.
     */
    private Type1Adapter.ViewHolder target;

    public Type1Adapter$ViewHolder_ViewBinding(Type1Adapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each lookup throws at once, naming the field, when the id is missing from the layout or
        // the view has another type. A layout change therefore fails at inflation rather than
        // showing up later as a null field.
        viewHolder.tvKitname = Utils.findRequiredViewAsType(view, R.id.tv_kitname, "field 'tvKitname'", TextView.class);
        viewHolder.tvInsby = Utils.findRequiredViewAsType(view, R.id.tv_ins_by, "field 'tvInsby'", TextView.class);
        viewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        viewHolder.tvSubtitle = Utils.findRequiredViewAsType(view, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        viewHolder.bgGradient = Utils.findRequiredViewAsType(view, R.id.iv_gradient, "field 'bgGradient'", ImageView.class);
        viewHolder.ivSelectedKit = Utils.findRequiredViewAsType(view, R.id.iv_kit_selection_line, "field 'ivSelectedKit'", ImageView.class);
        viewHolder.ivFavorite = Utils.findRequiredViewAsType(view, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
        viewHolder.rlDownloaded = Utils.findRequiredViewAsType(view, R.id.rl_notDownloaded, "field 'rlDownloaded'", RelativeLayout.class);
        viewHolder.ibKitOptions = Utils.findRequiredViewAsType(view, R.id.kit_options, "field 'ibKitOptions'", ImageButton.class);
    }

    @Override
    public void unbind() {
        Type1Adapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.tvKitname = null;
            viewHolder.tvInsby = null;
            viewHolder.tvTitle = null;
            viewHolder.tvSubtitle = null;
            viewHolder.bgGradient = null;
            viewHolder.ivSelectedKit = null;
            viewHolder.ivFavorite = null;
            viewHolder.rlDownloaded = null;
            viewHolder.ibKitOptions = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
