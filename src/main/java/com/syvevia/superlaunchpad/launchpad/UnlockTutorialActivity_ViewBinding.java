/*
 * Connects UnlockTutorialActivity's layout to its fields and click methods. The constructor looks
 * up each required view in source, sets btnWatchReward and rootparent, and gives the watch,
 * subscribe and quit views debouncing listeners that call watchRewardVideoClick, clickBecomePro
 * and close. The clickable views are kept so that unbind can remove their listeners and null the
 * target's fields; unbind works only once.
 */
package com.syvevia.superlaunchpad.launchpad;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevia.superlaunchpad.huawei.R;

public class UnlockTutorialActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which also makes a later unbind fail instead of clearing twice.
     */
    private UnlockTutorialActivity target;

    private View watchRewardView;

    private View subscribeView;

    private View quitView;

    public UnlockTutorialActivity_ViewBinding(final UnlockTutorialActivity target, View source) {
        this.target = target;

        View view;
        // A missing id fails with the quoted description; the same view then serves as both field
        // and click source.
        view = Utils.findRequiredView(source, R.id.rl_btn_watch, "field 'btnWatchReward' and method 'watchRewardVideoClick'");
        target.btnWatchReward = Utils.castView(view, R.id.rl_btn_watch, "field 'btnWatchReward'", LinearLayout.class);
        watchRewardView = view;
        // The debouncing listener ignores a repeat click that arrives before it re-enables, so a
        // quick double tap triggers the method only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.watchRewardVideoClick();
            }
        });
        // rootparent is only looked up and typed; it gets no click handler.
        target.rootparent = Utils.findRequiredViewAsType(source, R.id.rootparent_unlock_tutorial, "field 'rootparent'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_btn_subscribe, "method 'clickBecomePro'");
        subscribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBecomePro();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_quit__unlock_tutorial, "method 'close'");
        quitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        UnlockTutorialActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnWatchReward = null;
        target.rootparent = null;

        // Removing the listeners drops the anonymous classes that hold the target, so the views no
        // longer point back at the activity.
        watchRewardView.setOnClickListener(null);
        watchRewardView = null;
        subscribeView.setOnClickListener(null);
        subscribeView = null;
        quitView.setOnClickListener(null);
        quitView = null;
    }
}
