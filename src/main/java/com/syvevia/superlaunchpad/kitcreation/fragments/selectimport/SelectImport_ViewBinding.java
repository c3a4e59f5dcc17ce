/*
 * Wires four clickable views in SelectImport's layout to its four import methods and undoes that
 * in unbind. Each view is kept in a field only so unbind can remove its listener and drop the
 * reference. A missing id makes findRequiredView throw, so the layout must contain all four ids.
 * The target field doubles as a bound flag: unbind clears it, and a second unbind throws.
 */
package com.syvevia.superlaunchpad.kitcreation.fragments.selectimport;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevia.superlaunchpad.huawei.R;

public class SelectImport_ViewBinding implements Unbinder {
    private SelectImport target;
    private View viewSuperKits;
    private View viewMicRecording;
    private View viewMusic;
    private View viewMyRecordings;

    public SelectImport_ViewBinding(final SelectImport target, View source) {
        this.target = target;
        // One local variable is reused for each lookup, and every view is copied to its own field
        // before the next lookup replaces it.
        View view;
        view = Utils.findRequiredView(source, R.id.id_superkits, "method 'importSuperKits'");
        this.viewSuperKits = view;
        // Debouncing listeners ignore rapid repeat clicks, so a double tap does not open KitImport
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.importSuperKits();
            }
        });

        view = Utils.findRequiredView(source, R.id.id_mic_recording, "method 'importMicRecordings'");
        this.viewMicRecording = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.importMicRecordings();
            }
        });

        // The id_itunes view leads to importMusic, which asks the activity for the user-music
        // permission.
        view = Utils.findRequiredView(source, R.id.id_itunes, "method 'importMusic'");
        this.viewMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.importMusic();
            }
        });

        // The rl_myrecordings view leads to importMyRecordings.
        view = Utils.findRequiredView(source, R.id.rl_myrecordings, "method 'importMyRecordings'");
        this.viewMyRecordings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.importMyRecordings();
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so any later unbind call fails the check above.
            this.target = null;
            // Removing each listener stops a click that arrives after unbinding from reaching the
            // fragment.
            this.viewSuperKits.setOnClickListener(null);
            this.viewSuperKits = null;
            this.viewMicRecording.setOnClickListener(null);
            this.viewMicRecording = null;
            this.viewMusic.setOnClickListener(null);
            this.viewMusic = null;
            this.viewMyRecordings.setOnClickListener(null);
            this.viewMyRecordings = null;
        }
    }
}
