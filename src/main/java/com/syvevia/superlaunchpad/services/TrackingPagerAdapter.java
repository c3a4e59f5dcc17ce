/*
 * Extends FragmentStatePagerAdapter to remember the fragment at each position while the pager
 * holds it: instantiateItem records it and destroyItem forgets it. getFragment therefore returns
 * null for pages not created yet or already destroyed, and subclasses still supply getItem and
 * getCount.
 */
package com.syvevia.superlaunchpad.services;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class TrackingPagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<Fragment> fragments = new SparseArray<>();

    public TrackingPagerAdapter(FragmentManager fm){
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }
}
