/*
 * Generated ButterKnife binding for ListRecordFragment. It looks up the record list view and
 * assigns it to the fragment's field. It also sends taps on the back button to back(). unbind
 * reverses both steps.
 */
package com.syvevia.superlaunchpad.launchpad.recordui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevia.superlaunchpad.huawei.R;

public class ListRecordFragment_ViewBinding implements Unbinder {
    private ListRecordFragment target;
    private View backView;

    public ListRecordFragment_ViewBinding(final ListRecordFragment target, View source) {
        this.target = target;
        // Throws if the layout has no view with this id, or if that view is not a RecyclerView.
        target.rv_record = (RecyclerView) Utils.findRequiredViewAsType(source, (int) R.id.rv__record_list, "field 'rv_record'", RecyclerView.class);
        View view = Utils.findRequiredView(source, (int) R.id.ib_back__record_list, "method 'back'");
        this.backView = view;
        // The debouncing listener drops taps that come in right after another, so back() is not
        // called twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        ListRecordFragment target = this.target;
        // Clears target first, so a second unbind call hits the exception below.
        if (target != null) {
            this.target = null;
            target.rv_record = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
