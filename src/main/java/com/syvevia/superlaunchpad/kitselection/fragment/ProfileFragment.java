/*
 * Each time the view is created, a new ProfilePagerAdapter on the child fragment manager feeds the
 * ViewPager, and the TabLayout mirrors its pages. Back finishes the activity, while search goes
 * out as an event rather than as a direct call.
 */
package com.syvevia.superlaunchpad.kitselection.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvevia.superlaunchpad.adapters.ProfilePagerAdapter;
import com.syvevia.superlaunchpad.event.session.SessionGuard;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.launchpad.ThemeManager;

import org.greenrobot.eventbus.EventBus;

/**
 * The browser's profile page: the downloaded, favourite and created kit lists under tabs.
 */
public class ProfileFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // The background comes from ThemeManager when the view is built, so a theme change shows
        // only after the view is created again.
        view.setBackgroundResource(ThemeManager.getInstance().getBackground());
        String[] titles = new String[] {
                getString(R.string.app_screen_kits_navigation_downloaded),
                getString(R.string.app_screen_kits_navigation_favorites),
                getString(R.string.app_screen_kits_navigation_my_kits)
        };
        ViewPager pager = view.findViewById(R.id.vp_profile);
        // The child fragment manager ties the tab pages to this fragment rather than to the
        // activity.
        pager.setAdapter(new ProfilePagerAdapter(getChildFragmentManager(), titles));
        ((TabLayout) view.findViewById(R.id.tab_kitstab)).setupWithViewPager(pager);
        view.findViewById(R.id.ib_back__profile).setOnClickListener(v -> getActivity().finish());
        // This posts the same SessionGuard event as KitFeedFragment's search field.
        view.findViewById(R.id.ib_search_profile).setOnClickListener(v -> EventBus.getDefault().post(new SessionGuard()));
        return view;
    }
}
