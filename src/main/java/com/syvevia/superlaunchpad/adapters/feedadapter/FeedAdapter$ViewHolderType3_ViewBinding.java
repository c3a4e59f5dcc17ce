/*
 * Binds the title and nested list of a FeedAdapter.ViewHolderType3; unlike types 1 and 2, its
 * layout needs no see-all button.
 */
package com.syvevia.superlaunchpad.adapters.feedadapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevia.superlaunchpad.huawei.R;

public class FeedAdapter$ViewHolderType3_ViewBinding implements Unbinder {
    private FeedAdapter.ViewHolderType3 target;

    public FeedAdapter$ViewHolderType3_ViewBinding(FeedAdapter.ViewHolderType3 target, View source) {
        this.target = target;

        // Both views are required in item_feedtype_3; a missing id or another view class fails
        // with IllegalStateException.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_type3, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FeedAdapter.ViewHolderType3 target = this.target;
        // Guards against a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.recyclerView = null;
    }
}
