/*
 * Supplies a fresh fragment for each of four fixed positions. FragmentPagerAdapter keeps the
 * fragments it has created, so getItem runs only the first time a position is needed.
 */
package com.syvevia.superlaunchpad.pager.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syvevia.superlaunchpad.kitselection.fragment.ProfileFragment;
import com.syvevia.superlaunchpad.kitselection.fragment.community.CommunityFragment;
import com.syvevia.superlaunchpad.kitselection.fragment.config.ConfigFragment;
import com.syvevia.superlaunchpad.kitselection.fragment.kitfeed.KitFeedFragment;

/**
 * The browser's four pages, in the order of the IntValueHolder values its tabs post: the kit feed,
 * the community feed, the profile lists and the settings.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
        // Only the page on screen is resumed; the others are held at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new KitFeedFragment();
            case 1:
                return CommunityFragment.newInstance(false, "COMMUNITY_SCREEN");
            case 2:
                return new ProfileFragment();
            // Position 3, the last one getCount allows, gets the settings page.
            default:
                return new ConfigFragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
