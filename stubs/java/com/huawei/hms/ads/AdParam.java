// Stand-in for Huawei HMS Ads (com.huawei.hms.ads.AdParam): an ad request; the stand-in ads never fill one.
package com.huawei.hms.ads;

public class AdParam {

    public static final class ErrorCode {
        public static final int NO_AD = 3;

        private ErrorCode() {
        }
    }

    private AdParam() {
    }

    public static final class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
