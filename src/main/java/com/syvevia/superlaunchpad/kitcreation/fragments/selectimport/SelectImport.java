/*
 * Shows the import-source menu for kit creation and routes each choice: the super-kits button
 * opens KitImport through the host activity's navigator, and the other three ask the activity for
 * a permission. onCreateView caches the host cast to KitCreatingActivity and switches it to
 * "IMPORT" mode, so every handler depends on onCreateView having run inside a KitCreatingActivity.
 */
package com.syvevia.superlaunchpad.kitcreation.fragments.selectimport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.KitCreatingActivity;
import com.syvevia.superlaunchpad.kitcreation.fragments.importkit.KitImport;

public class SelectImport extends Fragment {

    /**
     * Stays null until onCreateView; the handlers below dereference it.
     */
    private KitCreatingActivity activity;

    public void importSuperKits() {
        // Commit is called directly after showFragment.
        this.activity.navigator.showFragment(new KitImport(), "kits", true);
        this.activity.navigator.commit();
    }
    public void importMicRecordings() {
        activity.requestMicPermission();
    }
    public void importMusic() {
        activity.requestUserMusicPermission();
    }
    public void importMyRecordings() {
        activity.requestRecordingsPermission();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_select_import, container, false);
        ButterKnife.bind(this, view);

        // Throws ClassCastException if the host is any other activity.
        activity = (KitCreatingActivity) this.getActivity();

        // Set before setButtonsVisible so the refresh sees "IMPORT".
        activity.mode = "IMPORT";
        activity.setButtonsVisible(true);
        return view;
    }

    @Override
    public void onDestroy() {
        // Does nothing beyond the superclass call.
        super.onDestroy();
    }


}
