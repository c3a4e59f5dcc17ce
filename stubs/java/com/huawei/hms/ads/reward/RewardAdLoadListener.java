// Stand-in for Huawei HMS Ads (com.huawei.hms.ads.reward.RewardAdLoadListener): the outcome of a reward ad load.
package com.huawei.hms.ads.reward;

public class RewardAdLoadListener {
    public void onRewardAdFailedToLoad(int errorCode) {
    }

    public void onRewardedLoaded() {
    }
}
