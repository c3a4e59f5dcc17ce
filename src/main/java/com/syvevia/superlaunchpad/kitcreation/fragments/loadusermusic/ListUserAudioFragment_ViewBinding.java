/*
 * Connects ListUserAudioFragment to its inflated layout in the form ButterKnife expects: the
 * constructor fills the search field and list fields and wires the back button to onBack, and
 * unbind reverses each step. findRequiredView throws if an id is absent, so a layout without these
 * ids fails at binding time. The stored target also serves as a flag, since unbind clears it and a
 * second call throws.
 */
package com.syvevia.superlaunchpad.kitcreation.fragments.loadusermusic;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevia.superlaunchpad.huawei.R;

public class ListUserAudioFragment_ViewBinding implements Unbinder {
    private ListUserAudioFragment target;
    private View viewBack;

    public ListUserAudioFragment_ViewBinding(final ListUserAudioFragment target, View view) {
        this.target = target;
        target.editTextSearch = Utils.findRequiredViewAsType(view, R.id.song_search, "field 'editTextSearch'", EditText.class);
        target.recyclerViewAudioList = Utils.findRequiredViewAsType(view, R.id.rv_useraudiolist, "field 'recyclerViewAudioList'", RecyclerView.class);

        // The back view is kept so unbind can detach its listener.
        view = Utils.findRequiredView(view, R.id.back_listusermusic, "method 'onBack'");
        this.viewBack = view;
        // The debouncing listener drops rapid repeat clicks, so onBack runs once per burst of
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        ListUserAudioFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.editTextSearch = null;
            target.recyclerViewAudioList = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
        }
    }
}
