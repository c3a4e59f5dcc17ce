/*
 * Binds KitCreatingActivity's views and click handlers. The constructor looks up eight page
 * layouts, the cropped-count text and an optional banner ad view, and stores them in the
 * activity's fields. It also wires eight page buttons to setPage0 through setPage7 with debounced
 * listeners, keeping each button in a field. unbind uses those fields to detach the listeners and
 * null every binding. It may run only once per binding.
 */
package com.syvevia.superlaunchpad.kitcreation;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.huawei.hms.ads.banner.BannerView;
import com.syvevia.superlaunchpad.huawei.R;

public class KitCreatingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and a second unbind then throws.
     */
    private KitCreatingActivity target;
    /**
     * Each page button is kept here so unbind can remove its listener, since the local variable in
     * the constructor is reused for every button.
     */
    private View pageButton0;
    private View pageButton1;
    private View pageButton2;
    private View pageButton3;
    private View pageButton4;
    private View pageButton5;
    private View pageButton6;
    private View pageButton7;

    public KitCreatingActivity_ViewBinding(final KitCreatingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted description only names the field in that error.
        target.page0 = Utils.findRequiredViewAsType(source, R.id.rl_page0, "field 'page0'", RelativeLayout.class);
        target.page1 = Utils.findRequiredViewAsType(source, R.id.rl_page1, "field 'page1'", RelativeLayout.class);
        target.page2 = Utils.findRequiredViewAsType(source, R.id.rl_page2, "field 'page2'", RelativeLayout.class);
        target.page3 = Utils.findRequiredViewAsType(source, R.id.rl_page3, "field 'page3'", RelativeLayout.class);
        target.page4 = Utils.findRequiredViewAsType(source, R.id.rl_page4, "field 'page4'", RelativeLayout.class);
        target.page5 = Utils.findRequiredViewAsType(source, R.id.rl_page5, "field 'page5'", RelativeLayout.class);
        target.page6 = Utils.findRequiredViewAsType(source, R.id.rl_page6, "field 'page6'", RelativeLayout.class);
        target.page7 = Utils.findRequiredViewAsType(source, R.id.rl_page7, "field 'page7'", RelativeLayout.class);
        target.croppedCount = Utils.findRequiredViewAsType(source, R.id.tv_cropped_cound, "field 'croppedCount'", TextView.class);
        // Optional lookup, so a layout without the ad view leaves kitCreatorAdView null instead of
        // failing the bind.
        target.kitCreatorAdView = Utils.findOptionalViewAsType(source, R.id.kit_creator_adView, "field 'kitCreatorAdView'", BannerView.class);
        // The same local view is reassigned for each button. Copying it into pageButton0 before
        // the next lookup is what lets unbind reach this button later.
        View view = Utils.findRequiredView(source, R.id.ib_page0, "method 'setPage0'");
        pageButton0 = view;
        // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks, so one tap calls
        // setPage0 at most once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setPage0();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_page1, "method 'setPage1'");
        pageButton1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setPage1();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_page2, "method 'setPage2'");
        pageButton2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setPage2();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_page3, "method 'setPage3'");
        pageButton3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setPage3();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_page4, "method 'setPage4'");
        pageButton4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setPage4();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_page5, "method 'setPage5'");
        pageButton5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setPage5();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_page6, "method 'setPage6'");
        pageButton6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setPage6();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_page7, "method 'setPage7'");
        pageButton7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setPage7();
            }
        });
    }

    @Override
    public void unbind() {
        KitCreatingActivity target = this.target;
        // Guards against a double unbind, which would otherwise fail later on the nulled button
        // fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the guard above rejects any later call.
        this.target = null;

        target.page0 = null;
        target.page1 = null;
        target.page2 = null;
        target.page3 = null;
        target.page4 = null;
        target.page5 = null;
        target.page6 = null;
        target.page7 = null;
        target.croppedCount = null;
        target.kitCreatorAdView = null;

        // Removing the listener matters because the anonymous listener captures target. Without
        // this, the button would keep the activity reachable after unbind.
        pageButton0.setOnClickListener(null);
        pageButton0 = null;
        pageButton1.setOnClickListener(null);
        pageButton1 = null;
        pageButton2.setOnClickListener(null);
        pageButton2 = null;
        pageButton3.setOnClickListener(null);
        pageButton3 = null;
        pageButton4.setOnClickListener(null);
        pageButton4 = null;
        pageButton5.setOnClickListener(null);
        pageButton5 = null;
        pageButton6.setOnClickListener(null);
        pageButton6 = null;
        pageButton7.setOnClickListener(null);
        pageButton7 = null;
    }
}
