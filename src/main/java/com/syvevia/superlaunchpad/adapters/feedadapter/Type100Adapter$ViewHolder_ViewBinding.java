/*
 * Finds the thumbnail ImageView of a Type100Adapter.ViewHolder in its row and releases it on
 * unbind.
 */
package com.syvevia.superlaunchpad.adapters.feedadapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevia.superlaunchpad.huawei.R;

public class Type100Adapter$ViewHolder_ViewBinding implements Unbinder {
    private Type100Adapter.ViewHolder target;

    public Type100Adapter$ViewHolder_ViewBinding(Type100Adapter.ViewHolder target, View source) {
        this.target = target;

        // If iv_category100thumb is absent or not an ImageView, this throws IllegalStateException,
        // so a bound holder never starts with a null thumbnail.
        target.mThumb = Utils.findRequiredViewAsType(source, R.id.iv_category100thumb, "field 'mThumb'", ImageView.class);
    }

    @Override
    public void unbind() {
        Type100Adapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mThumb = null;
    }
}
