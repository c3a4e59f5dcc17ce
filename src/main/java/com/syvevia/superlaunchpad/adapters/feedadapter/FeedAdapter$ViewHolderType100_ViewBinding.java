/*
 * Wires the carousel, root layout and indicator strip of a FeedAdapter.ViewHolderType100 from its
 * inflated row, and detaches them again on unbind. ButterKnife.bind in the holder's constructor
 * finds this class by the holder's binary name plus _ViewBinding, so the class name must keep that
 * form.
 */
package com.syvevia.superlaunchpad.adapters.feedadapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevia.superlaunchpad.huawei.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class FeedAdapter$ViewHolderType100_ViewBinding implements Unbinder {
    private FeedAdapter.ViewHolderType100 target;

    public FeedAdapter$ViewHolderType100_ViewBinding(FeedAdapter.ViewHolderType100 target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is missing from
        // the layout or the view there has a different class.
        target.discreteScrollView = Utils.findRequiredViewAsType(source, R.id.discrete_scrollview, "field 'discreteScrollView'", DiscreteScrollView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_type100, "field 'rootView'", LinearLayout.class);
        target.scrollViewIndicator = Utils.findRequiredViewAsType(source, R.id.ll_scrollindicator, "field 'scrollViewIndicator'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FeedAdapter.ViewHolderType100 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.discreteScrollView = null;
        target.rootView = null;
        target.scrollViewIndicator = null;
    }
}
