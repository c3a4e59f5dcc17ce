// Stand-in for Huawei HMS Ads (com.huawei.hms.ads.reward.Reward): what a watched reward ad grants; never granted here.
package com.huawei.hms.ads.reward;

/**
 * Empty in this stub, while the real Reward reports the reward's name and amount.
 */
public interface Reward {
}
