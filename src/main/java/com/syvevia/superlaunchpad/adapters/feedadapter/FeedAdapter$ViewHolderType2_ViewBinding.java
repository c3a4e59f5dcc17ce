/*
 * Fills the title, nested list and see-all button of a FeedAdapter.ViewHolderType2 from its row
 * view, and clears them again on unbind.
 */
package com.syvevia.superlaunchpad.adapters.feedadapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevia.superlaunchpad.huawei.R;

public class FeedAdapter$ViewHolderType2_ViewBinding implements Unbinder {
    private FeedAdapter.ViewHolderType2 target;

    public FeedAdapter$ViewHolderType2_ViewBinding(FeedAdapter.ViewHolderType2 target, View source) {
        this.target = target;

        // These views must exist in the item_feedtype_2 row with these classes, or the lookup
        // throws IllegalStateException naming the field.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_type2, "field 'recyclerView'", RecyclerView.class);
        target.btnSeeAll = Utils.findRequiredViewAsType(source, R.id.tv_seeall, "field 'btnSeeAll'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedAdapter.ViewHolderType2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw instead of clearing the holder twice.
        this.target = null;

        target.title = null;
        target.recyclerView = null;
        target.btnSeeAll = null;
    }
}
