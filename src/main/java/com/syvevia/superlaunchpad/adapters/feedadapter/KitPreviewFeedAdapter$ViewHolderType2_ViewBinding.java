/*
 * Fills the title, nested list and see-all button of a KitPreviewFeedAdapter$ViewHolderType2 and
 * clears them on unbind; it requires the same three ids as FeedAdapter's Type2 binding, so one row
 * layout can serve both holders.
 */
package com.syvevia.superlaunchpad.adapters.feedadapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevia.superlaunchpad.huawei.R;

public class KitPreviewFeedAdapter$ViewHolderType2_ViewBinding implements Unbinder {
    private KitPreviewFeedAdapter$ViewHolderType2 target;

    /**
     * The holder's constructor does not look these views up, so its fields hold views only after
     * this constructor runs.
     */
    public KitPreviewFeedAdapter$ViewHolderType2_ViewBinding(KitPreviewFeedAdapter$ViewHolderType2 target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_type2, "field 'recyclerView'", RecyclerView.class);
        target.btnSeeAll = Utils.findRequiredViewAsType(source, R.id.tv_seeall, "field 'btnSeeAll'", TextView.class);
    }

    @Override
    public void unbind() {
        KitPreviewFeedAdapter$ViewHolderType2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.recyclerView = null;
        target.btnSeeAll = null;
    }
}
