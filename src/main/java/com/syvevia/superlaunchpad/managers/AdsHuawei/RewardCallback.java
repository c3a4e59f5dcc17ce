/*
 * Receives the reward-ad events that AdManagerHuawei's listeners forward.
 */
package com.syvevia.superlaunchpad.managers.AdsHuawei;

public interface RewardCallback {

    void onRewarded();

    void onRewardLoaded();

    void onRewardFailed(int code);

    void onRewardClosed();

}
