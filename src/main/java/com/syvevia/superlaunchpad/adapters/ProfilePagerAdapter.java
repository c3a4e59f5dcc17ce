/*
 * Supplies the three profile pages in this order: local, favorite and user kits. Each is created
 * with false and its own screen string, and the tab titles come from the array given to the
 * constructor.
 */
package com.syvevia.superlaunchpad.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syvevia.superlaunchpad.kitselection.fragment.BaseKitListFragment;
import com.syvevia.superlaunchpad.kitselection.fragment.FavoriteKitsFragment;
import com.syvevia.superlaunchpad.kitselection.fragment.LocalKitsFragment;
import com.syvevia.superlaunchpad.kitselection.fragment.UserKitsFragment;

public class ProfilePagerAdapter extends FragmentPagerAdapter {
    /**
     * Indexed directly by position, so it needs at least three entries to match getCount; a
     * shorter array throws for the missing titles.
     */
    private String[] titles;

    public ProfilePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return LocalKitsFragment.newInstance(false, "PROFILE_DOWNLOADED_SCREEN");
            case 1:
                return FavoriteKitsFragment.newInstance(false, "PROFILE_FAVORITES_SCREEN");
            case 2:
                return UserKitsFragment.newInstance(false, "PROFILE_CREATED_SCREEN");
            // Not reached through the pager, since getCount limits positions to 0 through 2.
            default:
                return new BaseKitListFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

}
