/*
 * Fills the title, nested list and see-all button of a FeedAdapter.ViewHolderType1 from its row
 * view, and clears them again on unbind.
 */
package com.syvevia.superlaunchpad.adapters.feedadapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevia.superlaunchpad.huawei.R;

public class FeedAdapter$ViewHolderType1_ViewBinding implements Unbinder {
    private FeedAdapter.ViewHolderType1 target;

    public FeedAdapter$ViewHolderType1_ViewBinding(FeedAdapter.ViewHolderType1 target, View source) {
        this.target = target;

        // The see-all id tv_seeall is also required by the Type2 bindings, so both row layouts
        // must declare it or binding fails with IllegalStateException.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_type1, "field 'recyclerView'", RecyclerView.class);
        target.btnSeeAll = Utils.findRequiredViewAsType(source, R.id.tv_seeall, "field 'btnSeeAll'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedAdapter.ViewHolderType1 target = this.target;
        // A second unbind throws, because the first one has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.recyclerView = null;
        target.btnSeeAll = null;
    }
}
