/*
 * Holds the single shared state for the banner, interstitial and rewarded ads of the ads SDK. The
 * banner and interstitial loads, and showing an interstitial, do nothing when BillingManager says
 * ads should not be shown. initRewardAd creates the reward ad once and gives it a load listener.
 * On a successful load, that listener marks the reward as ready and installs a show listener; on a
 * failure, it retries after five seconds. Reward events are forwarded to a single RewardCallback
 * and record a grant flag that callers read once through consumeRewardFlag. release drops the
 * reward ad, the interstitial and the callback, so the next init or resume starts over.
 */
package com.syvevia.superlaunchpad.managers.AdsHuawei;

import android.app.Activity;
import android.os.Handler;

import butterknife.Optional;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.annotation.GlobalApi;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdListener;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.inapppurchase.BillingManager;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.model.Kit;

/**
 * Manages the Huawei banner, interstitial and reward ads.
 */
public class AdManagerHuawei {

    /**
     * Created eagerly; every caller shares this one instance and its fields.
     */
    private static final AdManagerHuawei INSTANCE = new AdManagerHuawei();

    /** Interstitial ad slot used by loadInterstitial(Activity). */
    public static final String INTERSTITIAL_AD_ID = "HUAWEI_INTERSTITIAL_AD_ID_PLACEHOLDER";

    private BannerView bannerView;
    private InterstitialAd interstitialAd;

    private RewardAd rewardAd;
    private RewardAdLoadListener rewardLoadListener = null;
    public RewardAdListener rewardListener = null;
    /**
     * Set to false after a load failure and back to true when a load succeeds; showRewardAd
     * requires it as well as a loaded ad.
     */
    public boolean rewardReady = true;

    /**
     * Only one listener at a time; setCallback replaces it and clearCallback removes it.
     */
    private RewardCallback callback = null;

    /**
     * Set by onRewarded; consumeRewardFlag reads it and resets it.
     */
    private boolean rewardGranted = false;

    public static AdManagerHuawei getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing before initRewardAd or after release (rewardAd is null then).
     */
    public void loadRewardAd() {
        if (rewardAd == null) return;
        rewardAd.loadAd(new AdParam.Builder().build(), rewardLoadListener);
    }

    public boolean showRewardAd() {
        if (isRewardLoaded() && rewardReady) {
            // The current kit's name is sent with the analytics event for the shown reward.
            Kit kit = KitFiles.getInstance().getCurrentKit();
            AnalyticsTracker.getInstance().trackRewardedShown(kit.getName());
            rewardAd.show();
            // Clears any grant recorded before this show; the return value is ignored.
            consumeRewardFlag();
            // Requests the next reward ad right away, so a later show may find one loaded.
            loadRewardAd();
            return true;
        }
        return false;
    }

    @Optional
    public void loadBanner(BannerView adLandingView, String adId) {
        // When ads are off, the method returns before any view is touched and bannerView keeps its
        // earlier value.
        if (!BillingManager.getInstance().shouldShowAds()) {
            return;
        }
        if (adLandingView == null) {
            return;
        }
        // Keeps a reference to the view; destroyBanner clears it again.
        this.bannerView = adLandingView;
        bannerView.setAdId(adId);
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_320_50);
        AdParam adParam = new AdParam.Builder().build();
        bannerView.loadAd(adParam);
        // The listener is attached after loadAd has been called, and each of its callbacks is
        // empty.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeave() {
            }
        };
        bannerView.setAdListener(adListener);
    }

    public void clearInterstitial() {
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    public void clearCallback() {
        callback = null;
    }

    public boolean isRewardLoaded() {
        if (rewardAd != null)
            return rewardAd.isLoaded();
        return false;
    }

    /**
     * Destroy the ad resource when disabling it.
     *
     * @param adLandingView ad view
     */
    public void destroyBanner(BannerView adLandingView) {
        // A null view is ignored; for any other view the stored bannerView is cleared, whether or
        // not it is the same view.
        if (null != adLandingView) {
            adLandingView.destroy();
            bannerView = null;
        }
    }

    /**
     * Resume the reward ad, or create it if there is none yet.
     *
     * @param activity Activity object
     */
    public void resumeReward(Activity activity) {
        if (null != rewardAd) {
            rewardAd.resume(activity);
        } else {
            initRewardAd(activity);
        }
    }

    public void loadInterstitial(Activity activity, String adId) {
        if (!BillingManager.getInstance().shouldShowAds()) {
            return;
        }
        // Each call builds a new interstitial and replaces any earlier one.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdId(adId);
        AdParam adParam = new AdParam.Builder().build();
        interstitialAd.loadAd(adParam);

        AdListener interstitialListener = new AdListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
                // Reloads after the ad is closed or the user leaves it, so the next
                // showInterstitial can find a loaded ad; it goes through the field, so it reloads
                // whichever interstitial is current at that moment.
                AdParam adParam = new AdParam.Builder().build();
                interstitialAd.loadAd(adParam);
            }

            @Override
            public void onAdFailed(int errorCode) {
            }

            @Override
            public void onAdLeave() {
                AdParam adParam = new AdParam.Builder().build();
                interstitialAd.loadAd(adParam);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {

            }
        };
        interstitialAd.setAdListener(interstitialListener);

    }

    /**
     * Show the interstitial ad.
     */
    public boolean showInterstitial(String originTrigger) {
        if (!BillingManager.getInstance().shouldShowAds()) {
            return false;
        }
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            AnalyticsTracker.getInstance().trackInterstitialShown(originTrigger);
            interstitialAd.show();
            return true;
        } else {
            // When no ad is ready and none is loading, this starts a load so a later call can
            // succeed; the current call still returns false.
            if (interstitialAd != null && !interstitialAd.isLoading()) {
                AdParam adParam = new AdParam.Builder().build();
                interstitialAd.loadAd(adParam);
            }
            return false;
        }
    }


    /**
     * Creates the reward ad and its load listener once, and starts loading it.
     *
     * @param activity Activity object
     */
    public void initRewardAd(Activity activity) {
        // The null check means repeated calls keep the existing ad; after release, the next call
        // builds a new one.
        if (rewardAd != null)
            return;
        rewardAd = new RewardAd(activity, "YOUR_REWARD_AD_ID");
        // Create a loading listener.
        rewardLoadListener = new RewardAdLoadListener() {
            //Failed to load an ad.
            @Override
            @GlobalApi
            public void onRewardAdFailedToLoad(int errorCode) {
                if (callback != null) {
                    callback.onRewardFailed(errorCode);
                }
                // After a failed load, the callback is told first, showing is blocked, and a load
                // is retried 5000 ms later on the calling thread's looper, unless an ad has loaded
                // by then.
                rewardReady = false;
                new Handler().postDelayed(
                        () -> {
                            if (!isRewardLoaded()) {
                                loadRewardAd();
                            }
                        },
                        5000
                );
            }

            //Ad loaded.
            @Override
            @GlobalApi
            public void onRewardedLoaded() {
                rewardReady = true;
                if (callback != null) {
                    callback.onRewardLoaded();
                }
                // A new show listener is built and set on each successful load, replacing the
                // previous one.
                rewardListener = new RewardAdListener() {
                    @Override
                    public void onRewarded(Reward reward) {
                        if (callback != null) {
                            callback.onRewarded();
                        }
                        // The grant is recorded after the callback runs, so the callback cannot
                        // see it through consumeRewardFlag yet.
                        rewardGranted = true;
                        AnalyticsTracker.getInstance().trackRewardedCompleted();
                    }

                    @Override
                    public void onRewardAdClosed() {
                        if (callback != null) {
                            callback.onRewardClosed();
                        }
                        // Preloads the next reward ad as soon as the current one is closed.
                        loadRewardAd();
                    }

                    @Override
                    public void onRewardAdCompleted() {

                    }

                    @Override
                    public void onRewardAdFailedToLoad(int errorCode) {
                        if (callback != null) {
                            callback.onRewardFailed(errorCode);
                        }
                        // Retries after 5000 ms for every error code except 2.
                        if (errorCode != 2) {
                            new Handler().postDelayed(
                                    () -> {
                                        if (!isRewardLoaded()) {
                                            loadRewardAd();
                                        }
                                    },
                                    5000
                            );
                        }
                    }

                    @Override
                    public void onRewardAdLeftApp() {

                    }

                    @Override
                    public void onRewardAdLoaded() {
                        if (callback != null) {
                            callback.onRewardLoaded();
                        }
                    }

                    @Override
                    public void onRewardAdOpened() {

                    }

                    @Override
                    public void onRewardAdStarted() {

                    }
                };
                rewardAd.setRewardAdListener(rewardListener);
            }
        };
        loadRewardAd();
    }

    /**
     * Starts the ads SDK and creates and loads the reward ad. appId is not passed on: the SDK
     * takes the app's id from its own configuration.
     */
    public void init(Activity activity, String appId) {
        HwAds.init(activity);
        // Initialises the SDK before creating the reward ad, which also starts its first load.
        initRewardAd(activity);
    }

    public void loadInterstitial(Activity activity) {
        loadInterstitial(activity, INTERSTITIAL_AD_ID);
    }

    /**
     * Resumes the reward ad, creating and loading it on the first call.
     */
    public void resume(Activity activity) {
        resumeReward(activity);
    }

    /**
     * Drops the reward ad (the next init or resume creates a new one for its activity), the
     * interstitial and the callback.
     */
    public void release() {
        // The next initRewardAd passes its null check and builds a new ad for whatever activity it
        // is given.
        rewardAd = null;
        rewardListener = null;
        clearInterstitial();
        clearCallback();
    }

    /**
     * Nothing to cancel: an interstitial is shown at once by showInterstitial or not at all, and
     * the caller (Launchpad) keeps any deferred show itself.
     */
    public void cancelPendingAd() {
    }

    /**
     * Read-and-reset: it returns true once for each recorded grant, then false until onRewarded
     * fires again.
     */
    public boolean consumeRewardFlag() {
        if (rewardGranted) {
            rewardGranted = false;
            return true;
        } else {
            return false;
        }
    }

    public void setCallback(RewardCallback callback) {
        this.callback = callback;
    }

}
