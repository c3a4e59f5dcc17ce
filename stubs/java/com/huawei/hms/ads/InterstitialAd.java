// Stand-in for Huawei HMS Ads (com.huawei.hms.ads.InterstitialAd): every load ends with "no ad", so nothing is ever shown.
package com.huawei.hms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private String adId;
    private AdListener listener;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * HMS's loadAd requests an ad that may load; here every load fails with NO_AD on the next
     * main-looper turn.
     */
    public void loadAd(AdParam adParam) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (listener != null) {
                listener.onAdFailed(AdParam.ErrorCode.NO_AD);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return loading;
    }

    public void show() {
        // nothing loaded, nothing to show
    }
}
