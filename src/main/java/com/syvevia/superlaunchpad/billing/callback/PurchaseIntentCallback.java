/*
 * Receives the outcome of an asynchronous purchase-intent request: the result on success, the
 * exception on failure.
 */
package com.syvevia.superlaunchpad.billing.callback;

import com.huawei.hms.iap.entity.PurchaseIntentResult;

public interface PurchaseIntentCallback {

    void onSuccess(PurchaseIntentResult result); // 创建订单接口成功回调

    void onFailure(Exception e); // 创建订单接口失败回调
}
