/*
 * Supplies the search pager: a BaseKitListFragment, a CommunityFragment and a LocalKitsFragment at
 * positions 0 to 2, each created with false and its own screen string. Both the titles and the
 * page count come from the constructor's array.
 */
package com.syvevia.superlaunchpad.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syvevia.superlaunchpad.kitselection.fragment.BaseKitListFragment;
import com.syvevia.superlaunchpad.kitselection.fragment.LocalKitsFragment;
import com.syvevia.superlaunchpad.kitselection.fragment.community.CommunityFragment;
import com.syvevia.superlaunchpad.services.TrackingPagerAdapter;

public class SearchPagerAdapter extends TrackingPagerAdapter {

    private final String[] titles;

    public SearchPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count follows the titles array, so with more than three titles the extra pages fall
        // to the default branch and get a plain BaseKitListFragment.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return BaseKitListFragment.newInstance(false, "SEARCH_SL_SCREEN");
            case 1:
                return CommunityFragment.newInstance(false, "SEARCH_USER_KITS_SCREEN");
            case 2:
                return LocalKitsFragment.newInstance(false, "SEARCH_DOWNLOADED_SCREEN");
            default:
                return new BaseKitListFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
