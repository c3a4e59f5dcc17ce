// Stand-in for Huawei HMS Ads (com.huawei.hms.ads.annotation.GlobalApi): marks the SDK's public callbacks.
package com.huawei.hms.ads.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface GlobalApi {
}
