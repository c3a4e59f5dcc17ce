/*
 * Runs the kit-selection screen: a pager of tab pages that cannot be swiped, a five-button tab
 * bar, and a container where pushed fragments cover the pager. onCreate applies the stored theme,
 * inflates the layout, binds views through ButterKnife, sets up the pager and banner, and
 * registers with EventBus last. Most navigation arrives as EventBus events posted on the main
 * thread. The handlers switch pages, push fragments into mainContainer, open KitCreatingActivity,
 * toggle or delete kits in Realm, or return a kit id to the caller through setResult and finish.
 * Kit ids coming back from KitCreatingActivity with request code 1 are passed on to the caller the
 * same way.
 */
package com.syvevia.superlaunchpad.kitselection.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.huawei.hms.ads.banner.BannerView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.karumi.dexter.listener.single.SnackbarOnDeniedPermissionListener;
import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.database.ApiClient;
import com.syvevia.superlaunchpad.database.LocalDataStore;
import com.syvevia.superlaunchpad.event.EmptyAction;
import com.syvevia.superlaunchpad.event.UpdateKitsEvent;
import com.syvevia.superlaunchpad.event.KitHolder;
import com.syvevia.superlaunchpad.event.TextHolder;
import com.syvevia.superlaunchpad.event.KitSlotHolder;
import com.syvevia.superlaunchpad.event.EmptyGroup;
import com.syvevia.superlaunchpad.event.KitEntryHolder;
import com.syvevia.superlaunchpad.event.KitCellHolder;
import com.syvevia.superlaunchpad.event.KitTileHolder;
import com.syvevia.superlaunchpad.event.IntValueHolder;
import com.syvevia.superlaunchpad.event.KitRefHolder;
import com.syvevia.superlaunchpad.event.launchpad.ResetRingsEvent;
import com.syvevia.superlaunchpad.event.session.SessionGuard;
import com.syvevia.superlaunchpad.event.session.SessionHolder;
import com.syvevia.superlaunchpad.event.session.SessionToken;
import com.syvevia.superlaunchpad.files.FileOps;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.importkit.ImportKitFragment;
import com.syvevia.superlaunchpad.inapppurchase.BillingManager;
import com.syvevia.superlaunchpad.kitcreation.KitCreatingActivity;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.kitselection.fragment.CategoryKitsFragment;
import com.syvevia.superlaunchpad.kitselection.fragment.SearchKitFragment;
import com.syvevia.superlaunchpad.launchpad.Launchpad;
import com.syvevia.superlaunchpad.launchpad.LaunchpadPrefs;
import com.syvevia.superlaunchpad.launchpad.ThemeManager;
import com.syvevia.superlaunchpad.launchpad.recordui.ListRecordFragment;
import com.syvevia.superlaunchpad.managers.AdsHuawei.AdManagerHuawei;
import com.syvevia.superlaunchpad.model.Kit;
import com.syvevia.superlaunchpad.pager.adapter.TabPagerAdapter;
import com.syvevia.superlaunchpad.views.CustomViewPager;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainTabActivity extends AppCompatActivity {
    /**
     * This and the other view fields are filled by MainTabActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate, and are set to null again by its unbind.
     */
    CustomViewPager viewPager;
    /**
     * Its id is the target of every replace in addFragment, so pushed screens sit in this
     * container and not inside the pager.
     */
    FrameLayout mainContainer;

    ImageButton ibTab1;

    ImageButton ibTab2;

    ImageButton ibTab3;

    ImageButton ibTab4;

    ImageButton ibTab5;

    RelativeLayout rootParent;

    BannerView mAdView;

    /**
     * Resets all five buttons to their off image, then turns on the one for activeTabPosition (1
     * to 5); any other value leaves all off. Positions here start at 1, while the page values
     * posted by the click handlers start at 0: tab 1 posts page 0, tab 2 page 1, tab 4 page 2, tab
     * 5 page 3.
     */
    private void updateTabIcons(int activeTabPosition) {
        ibTab1.setImageResource(R.drawable.ic_kits_tabbar_off);
        ibTab2.setImageResource(R.drawable.ic_feed_tabbar_off);
        ibTab3.setImageResource(R.drawable.ic_create_tabbar_off);
        ibTab4.setImageResource(R.drawable.ic_perfil_tabbar_off);
        ibTab5.setImageResource(R.drawable.ic_config_tabbar_off);

        switch (activeTabPosition) {
            case 1: {
                ibTab1.setImageResource(R.drawable.ic_kits_tabbar_on);
            } break;
            case 2: {
                ibTab2.setImageResource(R.drawable.ic_feed_tabbar_on);
            } break;
            case 3: {
                ibTab3.setImageResource(R.drawable.ic_create_tabbar_on);
            } break;
            case 4: {
                ibTab4.setImageResource(R.drawable.ic_perfil_tabbar_on);
            } break;
            case 5: {
                ibTab5.setImageResource(R.drawable.ic_config_tabbar_on);
            } break;
        }
    }

    /**
     * Swiping is turned off, so pages change only through setCurrentItem in onTabSelected.
     */
    private void setupViewPager() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setPagingEnabled(false);
    }

    /**
     * Returns false when the connectivity service is missing or there is no active network.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Toggles the banner's parent view, not the banner itself, so the whole ad area collapses
     * (GONE takes no space) when billing says no ads should show.
     */
    private void updateBannerVisibility() {
        if (BillingManager.getInstance().shouldShowAds) {
            View view = (View) mAdView.getParent();
            view.setVisibility(View.VISIBLE);

            AdManagerHuawei.getInstance().loadBanner(mAdView, "YOUR_BANNER_AD_SLOT_ID");
        } else {
            View view = (View) mAdView.getParent();
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before setContentView so the chosen style applies to inflated views. The stored
     * skin index also selects the background drawable that onCreate reads from ThemeManager.
     */
    private void applyTheme() {
        int skin = LaunchpadPrefs.getInstance().getSkin(this);
        ThemeManager.getInstance().setThemeIndex(skin);
        setTheme(ThemeManager.getInstance().getThemeStyle());
    }

    /**
     * Called after updateBannerVisibility in onCreate, so when offline it hides the ad area even
     * if that area was just made visible.
     */
    private void checkNetwork() {
        if (!isNetworkConnected()) {
            Toast.makeText(this, R.string.app_general_check_network, Toast.LENGTH_SHORT).show();
            View view = (View) mAdView.getParent();
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The category id goes under the "CATEGORY_ID" key; any arguments already on the fragment are
     * replaced by this new bundle.
     */
    public void addFragmentWithCategory(Fragment fragment, String category) {
        Bundle bundle = new Bundle();
        bundle.putString("CATEGORY_ID", category);
        fragment.setArguments(bundle);

        addFragment(fragment);
    }

    /**
     * Replaces whatever is in mainContainer and adds the change to the back stack, so Back pops it
     * and shows the pager again. In setCustomAnimations the two zeros mean no animation for the
     * outgoing fragment or for the one that comes back on pop.
     */
    public void addFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.enter_right, 0, 0, R.anim.exit_right);
        ft.replace(mainContainer.getId(), fragment);
        ft.addToBackStack(fragment.getTag());
        ft.commit();
    }

    /**
     * Request code 1 is used by both KitCreatingActivity launches. RESULT_OK forwards the "id"
     * extra to this activity's caller and closes, so a created or edited kit is returned in the
     * same way as a picked kit. Any other result does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode != Activity.RESULT_CANCELED) {
            if (resultCode == Activity.RESULT_OK) {
                String kitId = data.getStringExtra("id");
                Intent intent = new Intent();
                intent.putExtra("id", kitId);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Actions
     */
    void onClickTab1()  {
        updateTabIcons(1);
        EventBus.getDefault().post(new IntValueHolder(0));
    }
    void onClickTab2()  {
        updateTabIcons(2);
        EventBus.getDefault().post(new IntValueHolder(1));
    }
    void onClickTab3()  {
        // Tab 3 changes no icon or page; it only opens the kit editor, and its result is handled
        // in onActivityResult.
        startActivityForResult(new Intent(this, KitCreatingActivity.class), 1);
		AnalyticsTracker.getInstance().onAdFailed();
    }
    void onClickTab4()  {
        updateTabIcons(4);
        EventBus.getDefault().post(new IntValueHolder(2));
    }
    void onClickTab5()  {
        updateTabIcons(5);
        EventBus.getDefault().post(new IntValueHolder(3));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyTheme();
        setContentView(R.layout.activity_main_tab);
        ButterKnife.bind(this);

        // A non-null data URI on the launching intent causes ImportKitFragment to be pushed above
        // the pager further down.
        Uri data = getIntent().getData();

        rootParent.setBackground(getResources().getDrawable(ThemeManager.getInstance().getBackground()));

        setupViewPager();

        // Selects the first tab's icon and posts page 0.
        onClickTab1();

        if (data != null) {
            addFragment(new ImportKitFragment());
        }

        updateBannerVisibility();
        checkNetwork();

        // Registration comes last, after the views are bound, so handlers never run before the
        // fields exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the banner and unregisters, so the destroyed activity gets no more events.
        AdManagerHuawei.getInstance().destroyBanner(mAdView);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * event.value is a page index starting at 0, and false jumps to it without a scroll animation.
     * Popping with a null name and INCLUSIVE clears every pushed fragment, so changing tabs always
     * shows the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelected(IntValueHolder event) {
        viewPager.setCurrentItem(event.value, false);
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Checks READ_EXTERNAL_STORAGE through Dexter and pushes ListRecordFragment when it is
     * granted. The composite listener passes each result to both listeners, so a denial shows the
     * toast and the snackbar with its settings button. The rationale callback is empty and uses
     * neither continuePermissionRequest nor cancelPermissionRequest on the token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EmptyGroup event) {
        PermissionListener snackbarPermissionListener = SnackbarOnDeniedPermissionListener.Builder
                .with(findViewById(android.R.id.content), R.string.app_permission_storage)
                .withOpenSettingsButton(R.string.app_permission_settings)
                .build();

        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                addFragment(new ListRecordFragment());
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                Toast.makeText(MainTabActivity.this, "Need permission to read external media", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
            }
        };

        Dexter.withActivity(this)
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new CompositePermissionListener(permissionListener, snackbarPermissionListener))
                .check();
    }

    /**
     * Returns the picked kit's id with RESULT_OK. overridePendingTransition is called after finish
     * so the given animations play as this activity closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KitCellHolder event) {
        Intent intent = new Intent();
        intent.putExtra("id", event.kit.getId());
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.activity_animation_enter2, R.anim.activity_animation_exit2);
    }

    /**
     * Opens the editor for an existing kit. Its result comes back through the same request code 1
     * path as tab 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KitSlotHolder event) {
        Intent intent = new Intent(this, KitCreatingActivity.class);
        intent.putExtra("id", event.kit.getId());
        startActivityForResult(intent, 1);
		AnalyticsTracker.getInstance().onAdClicked();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KitEntryHolder event) {
        // getLanguage gives the bare code, so for example zh_CN and zh_TW both yield "zh" and use
        // getBilibiliUrl; every other language uses getYoutubeUrl. A null URL opens nothing.
        String locale = Locale.getDefault().getLanguage();

        String tutorialURL;
        if (locale.equals("zh")) {
            tutorialURL = event.kit.getBilibiliUrl();
        } else {
            tutorialURL = event.kit.getYoutubeUrl();
        }

        if (tutorialURL != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(tutorialURL));
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KitHolder event) {
        // The app keeps no access token for the kit server, so none is sent.
        ApiClient.getInstance().updateKitReference(event.kit.getId(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextHolder event) {
        Toast.makeText(this, event.value, Toast.LENGTH_LONG).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SessionHolder event) {
        // Pushes the category list with the category id from the event, stored as its
        // "CATEGORY_ID" argument.
        addFragmentWithCategory(new CategoryKitsFragment(), event.category.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KitTileHolder event) {
        // Flips the kit's favourite flag inside a write transaction. The refresh events are
        // posted only when a kit with that id exists.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Looks the kit up by id in the transaction's Realm, so the flag is flipped on the
                // stored object.
                RealmQuery<Kit> results = realm.where(Kit.class).equalTo("id", event.kit.getId());
                Kit kit = results.findFirst();
                if (kit != null) {
                    kit.setFavorite(!kit.isFavorite());
                    EventBus.getDefault().post(new UpdateKitsEvent());
                    EventBus.getDefault().post(new EmptyAction());
                }
            }
        });
        realm.close();
    }

    /**
     * Asks for confirmation first; "No" only dismisses the dialog. "Yes" deletes the kit's sound
     * folder, named soundsPath plus "/" plus the kit id, before the record changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KitRefHolder event) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Attention!");
        builder.setMessage("Want to Delete this KIT ?");
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Delete the kit's files
                FileOps fileOps = new FileOps();
                fileOps.deleteRecursively(new File(KitFiles.soundsPath + "/" + event.kit.getId()));
                // Local kits go back through LocalDataStore.restoreKit. Other kits stay in Realm
                // but are marked as not downloaded.
                if (event.kit.isLocal()) {
                    LocalDataStore.getInstance().restoreKit(event.kit.getId());
                } else {
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    event.kit.setDownloaded(false);
                    // copyToRealmOrUpdate writes event.kit by its primary key, whether or not the
                    // object is managed, and replaces the stored row.
                    realm.copyToRealmOrUpdate(event.kit);
                    realm.commitTransaction();
                }

                // Update data sources
                Launchpad.currentKitId = Launchpad.findAvailableKitId();
                EventBus.getDefault().post(new UpdateKitsEvent());
                EventBus.getDefault().post(new EmptyAction());
                EventBus.getDefault().post(new ResetRingsEvent());
            }
        });
        builder.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SessionGuard event) {
        // SessionGuard events open the search screen above the pager.
        addFragment(new SearchKitFragment());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SessionToken event) {
        // SessionToken events open the import screen, the same fragment onCreate pushes for a
        // launch with a data URI.
        addFragment(new ImportKitFragment());
    }

}
