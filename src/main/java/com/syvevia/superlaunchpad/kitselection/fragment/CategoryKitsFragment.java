/*
 * Shows the kits of one category under a collapsing toolbar, with the category's title and an
 * optional background image. onCreateView themes the screen, resolves the category from the
 * "CATEGORY_ID" argument through KitRepository, loads it and hands the kit list to the adapter. An
 * EmptyAction event reloads the category and pushes the fresh list into that adapter. Taps on a
 * kit are tracked and passed on as a selected kit, and the back and search buttons are wired
 * through the view binding.
 */
package com.syvevia.superlaunchpad.kitselection.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.syvevia.superlaunchpad.adapters.KitListAdapter;
import com.syvevia.superlaunchpad.database.IntConstantLookup;
import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.event.EmptyAction;
import com.syvevia.superlaunchpad.event.KitCellHolder;
import com.syvevia.superlaunchpad.event.session.SessionGuard;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.launchpad.ThemeManager;
import com.syvevia.superlaunchpad.model.Category;
import com.syvevia.superlaunchpad.model.Kit;
import com.syvevia.superlaunchpad.services.ImageLoader;
import com.syvevia.superlaunchpad.services.KitRepository;
import com.syvevia.superlaunchpad.services.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryKitsFragment extends Fragment implements KitListAdapter.OnKitClickListener {

    TextView mTitle;
    RecyclerView mRecyclerView;
    ImageView bgCategory;
    CollapsingToolbarLayout collapsingToolbarLayout;

    CoordinatorLayout rootView;

    private Unbinder unbinder;
    /**
     * Filled by loadCategory. The adapter only sees a new list when setKits is called, as the
     * EmptyAction handler does.
     */
    List<Kit> kits;
    KitListAdapter adapter;
    Category category;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category_kits, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Both the background and the toolbar scrim come from ThemeManager's current theme, so
        // this screen follows the launchpad theme.
        this.rootView.setBackground(getResources().getDrawable(ThemeManager.getInstance().getBackground()));

        collapsingToolbarLayout.setContentScrimResource(ThemeManager.getInstance().getThemeAccentColor());

        if(getArguments()!=null) {
            String categoryId = getArguments().getString("CATEGORY_ID");
            category = KitRepository.getInstance().getCategoryById(categoryId);
            loadCategory(category);
        } else {
            kits = new ArrayList<>();
            mTitle.setText("Category");
        }
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new KitListAdapter(kits, this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        // Registration comes after the adapter exists, because the EmptyAction handler calls
        // setKits on it. It is undone in onDestroyView.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces the kits field and sets the title and background. It does not touch the adapter, so
     * callers must push the new list themselves.
     */
    public void loadCategory(Category category){
        this.kits = KitRepository.getInstance().getKitsForCategory(category);
        String categoryName = category.getName();

        // the name may be the key of a string resource
        int resId = IntConstantLookup.lookupIntConstant(categoryName);

        // A result of -1 means the name has no matching constant, so the raw name is shown.
        // Otherwise the resource text for the current locale replaces it.
        if (resId != -1) {
            categoryName = getString(resId);
        }
        this.mTitle.setText(categoryName);

        // The image view is shown when either URL is set, and loadCategoryBackground decides which
        // of the two to load.
        if(category.getBackgroundUrl() != null || category.getUrlBackgroundChina() != null){
            loadCategoryBackground(category);
            this.bgCategory.setVisibility(View.VISIBLE);
        } else {
            this.bgCategory.setVisibility(View.GONE);
        }
    }

    void back() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    void search() {
        EventBus.getDefault().post(new SessionGuard());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmptyAction emptyAction){
        // Only a screen that already has kits reloads. With an empty list the event is ignored.
        if(!kits.isEmpty()){
            loadCategory(category);
            adapter.setKits(kits);
        }
    }

    public void loadCategoryBackground(Category category) {
        String backgroundUrl = category.getBackgroundUrl();
        // The China URL wins only under a Chinese locale and only when it is set. Otherwise the
        // regular URL is used.
        if(LocaleUtils.isChineseLocale() && category.getUrlBackgroundChina() != null) {
            backgroundUrl = category.getUrlBackgroundChina();
        }
        ImageLoader.loadImage(getActivity(), bgCategory, backgroundUrl, R.drawable.bg_background_feature);
    }

    @Override
    public void onKitClicked(Kit kit) {
        // Sends the fixed screen label together with the category's name, so this path relies on a
        // loaded category.
        AnalyticsTracker.getInstance().trackKitSelected(kit, "KIT_CATEGORY_SCREEN", category.getName());
        EventBus.getDefault().post(new KitCellHolder(kit));

    }
}
