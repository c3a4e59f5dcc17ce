// Stand-in for Huawei HMS Ads (com.huawei.hms.ads.reward.RewardAd): every load ends with "no ad", so nothing is shown or rewarded.
package com.huawei.hms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;

public class RewardAd {

    private final String adId;
    private RewardAdListener rewardAdListener;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    /**
     * adParam and the ad id are ignored here, whereas the real ad requests a reward ad from the
     * network.
     */
    public void loadAd(AdParam adParam, final RewardAdLoadListener loadListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadListener != null) {
                loadListener.onRewardAdFailedToLoad(AdParam.ErrorCode.NO_AD);
            } else if (rewardAdListener != null) {
                rewardAdListener.onRewardAdFailedToLoad(AdParam.ErrorCode.NO_AD);
            }
        });
    }

    /**
     * Always false here, because no load ever succeeds; the real isLoaded turns true after a
     * successful load.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // nothing loaded, nothing to show
    }

    public void resume(Context context) {
        // nothing is playing to resume
    }

    public void setRewardAdListener(RewardAdListener listener) {
        this.rewardAdListener = listener;
    }
}
