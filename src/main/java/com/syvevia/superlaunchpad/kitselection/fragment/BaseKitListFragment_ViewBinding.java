/*
 * Connects BaseKitListFragment's view fields to the views in its layout and disconnects them
 * again. The constructor looks up each view by id, and ButterKnife's findRequiredViewAsType fails
 * when a view is missing or has another type. unbind nulls the three fields and may run only once,
 * because a second call finds target null and throws.
 */
package com.syvevia.superlaunchpad.kitselection.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvevia.superlaunchpad.huawei.R;

public class BaseKitListFragment_ViewBinding implements Unbinder {
    private BaseKitListFragment target;

    public BaseKitListFragment_ViewBinding(BaseKitListFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.noKitPoster = Utils.findRequiredViewAsType(source, R.id.ll_no_kit_poster, "field 'noKitPoster'", LinearLayout.class);
        target.noFavPoster = Utils.findRequiredViewAsType(source, R.id.t_no_fav, "field 'noFavPoster'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseKitListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.noKitPoster = null;
        target.noFavPoster = null;
    }
}
