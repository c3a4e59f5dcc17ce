// Stand-in for Huawei HMS Ads (com.huawei.hms.ads.banner.BannerView): an empty view; every load ends with "no ad".
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends FrameLayout {

    private String adId;
    private BannerAdSize bannerAdSize;
    private AdListener listener;
    private boolean destroyed;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerAdSize(BannerAdSize size) {
        this.bannerAdSize = size;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * adParam, the ad id and the banner size are all ignored here, whereas the real view requests
     * a banner that matches them.
     */
    public void loadAd(AdParam adParam) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdFailed(AdParam.ErrorCode.NO_AD);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
