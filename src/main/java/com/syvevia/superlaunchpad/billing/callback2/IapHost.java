/*
 * Callbacks a screen implements so billing code can reach its context and activity, and receive
 * loaded products and owned purchases.
 */
package com.syvevia.superlaunchpad.billing.callback2;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;

import java.util.List;

public interface IapHost {

    Context getContext();

    Activity getActivity();

    void onProductsLoaded(List<ProductInfo> list);

    void onOwnedPurchases(OwnedPurchasesResult result);
}
