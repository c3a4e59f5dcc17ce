/*
 * Supplies a two-page pager for importing kits: page 0 is a LocalKitsFragment and page 1 a
 * UserKitsFragment, both created with true and a fixed screen string, and the page count is fixed
 * at 2.
 */
package com.syvevia.superlaunchpad.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syvevia.superlaunchpad.kitselection.fragment.BaseKitListFragment;
import com.syvevia.superlaunchpad.kitselection.fragment.LocalKitsFragment;
import com.syvevia.superlaunchpad.kitselection.fragment.UserKitsFragment;
import com.syvevia.superlaunchpad.services.TrackingPagerAdapter;

public class ImportPagerAdapter extends TrackingPagerAdapter {

    public ImportPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return LocalKitsFragment.newInstance(true, "IMPORT_DOWNLOADED_SCREEN");
            case 1:
                return UserKitsFragment.newInstance(true, "IMPORT_CREATED_SCREEN");
            // Only reached for positions outside 0 and 1, which getCount keeps the pager from
            // asking for.
            default:
                return new BaseKitListFragment();
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
