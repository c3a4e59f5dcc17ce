/*
 * Connects the thumbnail image and category name fields of Type3Adapter.ViewHolder to views of an
 * item layout, and lookup fails if either id is absent. unbind nulls both fields, and a second
 * unbind throws because the target is already cleared.
 */
package com.syvevia.superlaunchpad.adapters.feedadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevia.superlaunchpad.huawei.R;

public class Type3Adapter$ViewHolder_ViewBinding implements Unbinder {
    private Type3Adapter.ViewHolder target;

    public Type3Adapter$ViewHolder_ViewBinding(Type3Adapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.mThumb = Utils.findRequiredViewAsType(view, R.id.iv_thumb, "field 'mThumb'", ImageView.class);
        viewHolder.categoryName = Utils.findRequiredViewAsType(view, R.id.tv_category, "field 'categoryName'", TextView.class);
    }

    @Override
    public void unbind() {
        Type3Adapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.mThumb = null;
            viewHolder.categoryName = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
