/*
 * Row holder with title, nested list and see-all fields that its constructor never fills; only
 * KitPreviewFeedAdapter$ViewHolderType2_ViewBinding sets them.
 */
package com.syvevia.superlaunchpad.adapters.feedadapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder for a Type2 layout
 */
public class KitPreviewFeedAdapter$ViewHolderType2 extends RecyclerView.ViewHolder {

    TextView title;

    RecyclerView recyclerView;

    TextView btnSeeAll;

    protected KitPreviewFeedAdapter$ViewHolderType2(View itemView) {
        super(itemView);
    }

}
