/*
 * Shows a kit picker with two tabs over a ViewPager, filters the kit list of the page on screen as
 * the user types, and opens a samples screen when a kit is chosen. The pager and tab layout drive
 * each other in both directions, search text goes through filterKits to whichever page is showing,
 * and a KitItemHolder posted on the EventBus triggers the switch to KitSamplesFragment through the
 * host's FragmentNavigator. The host must be a KitCreatingActivity.
 */
package com.syvevia.superlaunchpad.kitcreation.fragments.importkit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.syvevia.superlaunchpad.adapters.ImportPagerAdapter;
import com.syvevia.superlaunchpad.event.KitItemHolder;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.KitCreatingActivity;
import com.syvevia.superlaunchpad.kitcreation.fragments.kitsamplefragment.KitSamplesFragment;
import com.syvevia.superlaunchpad.kitselection.fragment.LocalKitsFragment;
import com.syvevia.superlaunchpad.kitselection.fragment.UserKitsFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

////// This fragment has 2 tabs SUPER KITS and MY KITS //////

public class KitImport extends Fragment implements TabLayout.OnTabSelectedListener, TextWatcher {

    /**
     * These four views are assigned by KitImport_ViewBinding during ButterKnife.bind and are null
     * until onCreateView reaches that call.
     */
    EditText editText_search;
    ImageButton btn_back;
    TabLayout tab_kitstab;
    ViewPager mViewPager;

    private KitCreatingActivity activity;
    ImportPagerAdapter pagerAdapter;

    @Override
    public void onDestroy() {
        // Releases the host reference once the fragment is destroyed.
        activity = null;
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kit_import, container, false);
        ButterKnife.bind(this, view);
        // The cast fails with ClassCastException if the fragment is hosted by any other activity.
        activity = (KitCreatingActivity) getActivity();
        activity.mode = "KITIMPORT";
        // add tabs in tab layout for user choice.
        tab_kitstab.addTab(tab_kitstab.newTab().setText("SUPER KITS"));
        tab_kitstab.addTab(tab_kitstab.newTab().setText("MY KITS"));

        // pagerAdapter holds the kit list fragments of the view pager.
        pagerAdapter = new ImportPagerAdapter(getChildFragmentManager());

        // setting pager adapter to view pager.
        mViewPager.setAdapter(pagerAdapter);

        // Pager swipes move the tab indicator; tab taps move the pager through onTabSelected below.
        mViewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_kitstab));

        tab_kitstab.setOnTabSelectedListener(this);

        editText_search.addTextChangedListener(this);  // handle listener for search text change.

        // Registered here and unregistered in onDestroyView, so kit selections arrive only while
        // this fragment's view exists.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    ///// search only cursor visible when EditText clicked

    void cursorvisibility() {
        editText_search.setCursorVisible(true);
    }

    ///// onClick on back button to go back

    void back() {
        activity.onBackPressed();
    }

    //// on tab selection set the current page
    @Override
    public void onTabSelected(TabLayout.Tab lTab) {
        mViewPager.setCurrentItem(lTab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab lTab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab lTab) {

    }

    private void filterKits(String lText) {

        // Only the page on screen is filtered: page 0 (SUPER KITS) is cast to LocalKitsFragment
        // and page 1 (MY KITS) to UserKitsFragment, so the adapter must keep that order, and any
        // other index does nothing. A page the adapter has not created yet comes back null and is
        // skipped. For example, typing "dr" on MY KITS calls UserKitsFragment.filterKits("dr").
        int lCurrentPage = mViewPager.getCurrentItem();

        if (lCurrentPage == 0) {
            LocalKitsFragment lFragment = (LocalKitsFragment) pagerAdapter.getFragment(lCurrentPage);
            if (lFragment!=null) {
                lFragment.filterKits(lText);
            }
            return;
        }

        if (lCurrentPage == 1) {
            UserKitsFragment lFragment = (UserKitsFragment) pagerAdapter.getFragment(lCurrentPage);
            if (lFragment!=null) {
                lFragment.filterKits(lText);
            }
            return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering runs on every edit with the whole current text, so deleting back to empty
        // passes an empty string.
        filterKits(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Delivered on the main thread, where the fragment transaction below is built and committed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KitItemHolder kitItemHolder) {

        KitSamplesFragment kitSamplesFragment=new KitSamplesFragment();

        // The arguments are attached after showFragment but before commit, while the new fragment
        // is not yet added; trim true selects the enter2/exit2 animations.
        activity.navigator.showFragment(kitSamplesFragment, "mykit", true);

        // The samples screen gets type "userkit" for a user kit and "superkit" otherwise, plus the
        // kit id, under the keys type and id.
        if(kitItemHolder.kit.isUserKit())
        {
            activity.navigator.putKitArguments(kitSamplesFragment,"userkit",kitItemHolder.kit.getId());
        }
        else {
            activity.navigator.putKitArguments(kitSamplesFragment,"superkit",kitItemHolder.kit.getId());
        }

       activity.navigator.commit();
    }
}
