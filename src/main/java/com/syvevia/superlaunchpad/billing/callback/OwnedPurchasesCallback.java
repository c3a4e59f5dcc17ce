/*
 * Receives the outcome of an asynchronous owned-purchases query: the result on success, the
 * exception on failure.
 */
package com.syvevia.superlaunchpad.billing.callback;

import com.huawei.hms.iap.entity.OwnedPurchasesResult;

public interface OwnedPurchasesCallback {

    void onSuccess(OwnedPurchasesResult result); // 查询用户信息接口成功回调

    void onFailure(Exception e); // 查询用户信息接口失败回调
}
