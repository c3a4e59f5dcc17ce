/*
 * Connects an ImportRecordings instance to its inflated layout. The constructor looks up the
 * required list view and back button in source, stores the list in the fragment's rv_record and
 * sends back-button taps through a debouncing listener to onBack. unbind undoes this and works
 * only once: a second call finds target already null and throws IllegalStateException.
 */
package com.syvevia.superlaunchpad.kitcreation.fragments.importrecordings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevia.superlaunchpad.huawei.R;

public class ImportRecordings_ViewBinding implements Unbinder {
    private ImportRecordings target;

    private View viewBack;

    public ImportRecordings_ViewBinding(final ImportRecordings target, View source) {
        this.target = target;

        View view;
        target.rv_record = Utils.findRequiredViewAsType(source, R.id.rv__import_record, "field 'rv_record'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ib_back__import_record, "method 'onBack'");
        // Kept so that unbind can detach the click listener from the button.
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        ImportRecordings target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_record = null;

        viewBack.setOnClickListener(null);
        viewBack = null;

    }
}
