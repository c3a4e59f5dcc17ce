/*
 * Receives the outcome of an asynchronous product-details query: the result on success, the
 * exception on failure.
 */
package com.syvevia.superlaunchpad.billing.callback;

import com.huawei.hms.iap.entity.ProductInfoResult;

public interface ProductInfoCallback {

    void onSuccess(ProductInfoResult result); // 获取产品信息接口成功回调

    void onFailure(Exception e); // 获取产品信息接口失败回调
}
