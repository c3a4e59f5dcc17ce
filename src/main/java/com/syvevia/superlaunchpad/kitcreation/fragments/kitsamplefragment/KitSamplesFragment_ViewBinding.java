/*
 * Attaches a KitSamplesFragment to its inflated layout. The constructor finds each required view
 * by id and casts it into the fragment's back, SamplesOk, recyclerView and tv_fetchkit fields. It
 * wires the back button to gotToMyKit and the OK button to goToFragment through debouncing
 * listeners, and keeps both button views so their listeners can be removed later. unbind nulls the
 * fragment's fields and the listeners and works only once; calling it again throws
 * IllegalStateException because target is already cleared.
 */
package com.syvevia.superlaunchpad.kitcreation.fragments.kitsamplefragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevia.superlaunchpad.huawei.R;

public class KitSamplesFragment_ViewBinding implements Unbinder {
    private KitSamplesFragment target;

    private View viewBack;

    private View viewSamplesOk;

    public KitSamplesFragment_ViewBinding(final KitSamplesFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the described field and method, when the id is missing
        // from the layout. castView throws in the same way when the view is not an ImageButton.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'gotToMyKit'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotToMyKit();
            }
        });
        view = Utils.findRequiredView(source, R.id.samples_Ok, "field 'SamplesOk' and method 'goToFragment'");
        target.SamplesOk = Utils.castView(view, R.id.samples_Ok, "field 'SamplesOk'", ImageButton.class);
        viewSamplesOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToFragment();
            }
        });
        // Lists and text views have no click handler, so they are only looked up and cast, with no
        // view kept for unbind.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sample_recycler, "field 'recyclerView'", RecyclerView.class);
        target.tv_fetchkit = Utils.findRequiredViewAsType(source, R.id.tv_fetchkit, "field 'tv_fetchkit'", TextView.class);
    }

    @Override
    public void unbind() {
        KitSamplesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.SamplesOk = null;
        target.recyclerView = null;
        target.tv_fetchkit = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSamplesOk.setOnClickListener(null);
        viewSamplesOk = null;

    }
}
