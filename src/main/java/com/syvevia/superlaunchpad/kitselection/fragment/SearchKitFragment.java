/*
 * Hosts a search box above three tabs (all kits, community and downloaded) and sends the typed
 * text to whichever tab is showing. Text changes, settled tab swipes and the clear button all go
 * through searchCurrentTab. That method maps the ViewPager position to its fragment and calls
 * filterKits, or search for the community tab. The fragment also sets ApiClient's searchShown flag
 * when its view is built, clears it in onPause, and hides the soft keyboard when stopped.
 */
package com.syvevia.superlaunchpad.kitselection.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.syvevia.superlaunchpad.adapters.SearchPagerAdapter;
import com.syvevia.superlaunchpad.database.ApiClient;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitselection.fragment.community.CommunityFragment;
import com.syvevia.superlaunchpad.launchpad.ThemeManager;

public class SearchKitFragment extends Fragment implements TextWatcher {
    private Unbinder unbinder;

    ViewPager mViewPager;
    TabLayout tabLayout;
    EditText editTextSearchKit;

    RelativeLayout rootView;


    private SearchPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_kit, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        this.rootView.setBackground(getResources().getDrawable(ThemeManager.getInstance().getBackground()));

        ApiClient.getInstance().searchShown = true;

        editTextSearchKit.addTextChangedListener(this);

        // The order of these titles fixes the tab positions that searchCurrentTab and the scroll
        // listener rely on: 0 is all, 1 is community and 2 is downloaded.
        String[] title = new String[] {
                getString(R.string.app_screen_kits_navigation_all),
                getString(R.string.app_screen_community_community),
                getString(R.string.app_screen_kits_navigation_downloaded)
        };
        pagerAdapter = new SearchPagerAdapter(getChildFragmentManager(), title);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Once a swipe settles, the newly shown tab is searched with the current text, so
                // a query typed on one tab carries over to the next.
                if(state == ViewPager.SCROLL_STATE_IDLE) {
                    // The listener can still fire after unbind has set mViewPager to null, and
                    // returning here avoids using the cleared view.
                    if (mViewPager == null) {
                        return;
                    }
                    if (mViewPager.getCurrentItem() == 1) {
                        CommunityFragment communityFragment = (CommunityFragment) pagerAdapter.getFragment(1);
                        if(communityFragment != null) {
                            // Clears the community tab's reachedEnd flag before its fresh search.
                            communityFragment.reachedEnd = false;
                        }
                    }
                    searchCurrentTab(editTextSearchKit.getText().toString());
                }
            }
        });
        tabLayout.setupWithViewPager(mViewPager);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        ApiClient.getInstance().searchShown = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    void back(){
        getActivity().getSupportFragmentManager().popBackStack();
    }

    void clearSearch(){
        // setText fires onTextChanged first, which searches with the empty text when the box had
        // text. The null call then makes the list tabs reload their full list through the null
        // branch of filterKits.
        editTextSearchKit.setText("");
        searchCurrentTab(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Searches only when the replaced and inserted lengths differ. Typing one letter gives
        // before 0 and count 1, so it searches. Replacing one letter with another gives 1 and 1,
        // so it is skipped.
        if(before != count) {
            searchCurrentTab(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * getFragment can return null for a page that has not been created yet. In that case nothing
     * is searched for that tab.
     */
    private void searchCurrentTab(String textToSearch) {
        int currentPos = mViewPager.getCurrentItem();
        if(currentPos == 0) {
            BaseKitListFragment allKitsFragment = (BaseKitListFragment) pagerAdapter.getFragment(currentPos);
            if(allKitsFragment != null) {
                allKitsFragment.filterKits(textToSearch);
            }
        } else if(currentPos == 1) {
            CommunityFragment communityFragment = (CommunityFragment) pagerAdapter.getFragment(currentPos);
            if(communityFragment != null) {
                communityFragment.search(textToSearch);
            }
        } else if(currentPos == 2) {
            LocalKitsFragment localKitsFragment = (LocalKitsFragment) pagerAdapter.getFragment(currentPos);
            if(localKitsFragment != null) {
                localKitsFragment.filterKits(textToSearch);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard from the focused view's window. Each null check just skips the step
        // when there is no activity, input service or focused view.
        Activity activity = getActivity();
        if(activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(inputMethodManager != null) {
                View currentFocus = activity.getCurrentFocus();
                if(currentFocus != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
        }
    }
}
