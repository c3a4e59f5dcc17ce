// Stand-in for Huawei HMS Ads (com.huawei.hms.ads.HwAds): the SDK's start-up; the stand-in needs none.
package com.huawei.hms.ads;

import android.content.Context;
import android.util.Log;

public final class HwAds {

    private HwAds() {
    }

    /**
     * Only logs; HMS's init starts the ads SDK.
     */
    public static void init(Context context) {
        Log.i("HwAds", "ads stand-in started: no ad will fill");
    }
}
