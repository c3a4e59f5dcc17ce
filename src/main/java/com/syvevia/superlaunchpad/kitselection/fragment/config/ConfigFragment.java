/*
 * Builds the settings screen. It applies the theme background, binds the color-tag switch to a
 * stored preference, and shows either an upgrade row or a manage-subscription row depending on
 * premium status. The other methods are click targets wired by the view binding. Most open an
 * external page or app through an Intent; the rest show or hide an explanatory panel or close the
 * activity.
 */
package com.syvevia.superlaunchpad.kitselection.fragment.config;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.inapppurchase.SubscriptionActivity;
import com.syvevia.superlaunchpad.inapppurchase.BillingManager;
import com.syvevia.superlaunchpad.launchpad.LaunchpadPrefs;
import com.syvevia.superlaunchpad.launchpad.ThemeManager;

import java.util.Locale;

public class ConfigFragment extends Fragment {

    SwitchCompat sw_colortag;

    RelativeLayout bt_superpadslightspro;

    LinearLayout ll_rootparent;

    RelativeLayout bt_privacy_policy_Layout;

    RelativeLayout bt_manage_subs;

    TextView tvVersionName;

    LinearLayout ll_descCancelAutorenew;
    ImageView iv_exitCancelAutorenew;


    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_config, container, false);
        // The views must be bound before the lines below use them. The theme background and switch
        // state are read again each time the view is created.
        unbinder = ButterKnife.bind(this, fragmentView);
        ll_rootparent.setBackground(getResources().getDrawable(ThemeManager.getInstance().getBackground()));
        sw_colortag.setChecked(LaunchpadPrefs.getInstance().isColorTagShown(getContext()));
        // Each toggle is saved immediately, so nothing needs saving when the screen closes.
        sw_colortag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LaunchpadPrefs.getInstance().saveColorTagVisibility(getContext(), isChecked);
            }
        });


            updateVersionText();

            // Exactly one of the two subscription rows is visible: the upgrade row for non-premium
            // users, the manage row for premium ones.
            if (BillingManager.getInstance().isPremium()) {
                bt_superpadslightspro.setVisibility(View.GONE);
                bt_manage_subs.setVisibility(View.VISIBLE);
            } else {
                bt_superpadslightspro.setVisibility(View.VISIBLE);
                bt_manage_subs.setVisibility(View.GONE);
            }

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void updateVersionText() {
        tvVersionName.setText("Version 2.1.0.7");
    }

    /**
     * The transition override follows finish so the activity leaves with the given enter and exit
     * animations.
     */
    void close() {
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.activity_animation_enter2, R.anim.activity_animation_exit2);
    }

    void openRateThisApp() {
        openPlayStoreListing();
    }

    void openShareApp() {
        shareApp();
    }

    void openMore() {
        openDeveloperPage();
    }

    void openFacebook() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/DemoBeatsMaker/")));
    }

    void openTwitter() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/demobeatsmaker?lang=en")));
    }

    void openInsta() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/demobeatsmaker/")));
    }

    void onProversion() {
        startActivity(new Intent(getContext(), SubscriptionActivity.class));
    }

    public void manageSubscriptionActivity() {
        // Hands a subscription-management URI to whichever app handles its pay scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("pay://com.huawei.hwid.external/subscriptions?package=com.soundlab.pads.huawei&appid=YOUR_HUAWEI_APP_ID"));
        startActivity(intent);
    }

    void cancelAutoRenewSubs() {
        ll_descCancelAutorenew.setVisibility(View.VISIBLE);
    }

    void exitCancelAutoRenewSubs() {
        ll_descCancelAutorenew.setVisibility(View.GONE);
    }

    /**
     * Tries the market scheme first, which a store app handles. If no app can, the
     * ActivityNotFoundException is caught and the same listing opens as a web page.
     */
    private void openPlayStoreListing() {
        String packageName = getContext().getPackageName();

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    void openYoutube() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000/featured")));

    }


    /**
     * Chooses the policy page by the default locale. A locale such as zh_CN, lowercased to zh_cn,
     * contains "zh" and gets the first page; en_US gets the second. If no app can open the link,
     * nothing happens.
     */
    void privacy_policy_Pressed() {
        boolean isChineseLang=Locale.getDefault().toString().toLowerCase().contains("zh");
        try {
            if(isChineseLang) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://soundlab.example/?page_id=6166")));
            }
            else {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://web.soundlab.example/privacypolicy.html")));
            }
        } catch (ActivityNotFoundException ignored) {}
    }

    /**
     * If no app can open the link, the tap is ignored.
     */
    void terms_Pressed() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://web.soundlab.example/terms.html")));
        } catch (ActivityNotFoundException ignored) {
        }

    }

    /**
     * Sends a plain-text share containing the store web link built from this package name, and the
     * user picks the target app.
     */
    private void shareApp() {
        String packageName = getContext().getPackageName();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "Hey check out this launchpad app SUPER PADS LIGHTS : https://play.google.com/store/apps/details?id=" + packageName);
        intent.setType("text/plain");
        startActivity(intent);
    }

    private void openDeveloperPage() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000&hl=en")));
    }
}
