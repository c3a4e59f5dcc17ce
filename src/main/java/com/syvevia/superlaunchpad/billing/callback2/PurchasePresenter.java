/*
 * Wraps one store client in three asynchronous steps whose results reach the IapHost through its
 * callbacks. loadProducts always ends in refreshSubscriptions, whether the product query succeeds,
 * fails or returns nothing, so the host learns its owned subscriptions in every case. buy starts
 * the purchase only when the host has an activity. A failure that reports an already owned product
 * also triggers a reload.
 */
package com.syvevia.superlaunchpad.billing.callback2;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.syvevia.superlaunchpad.billing.callback.OwnedPurchasesCallback;
import com.syvevia.superlaunchpad.billing.callback.ProductInfoCallback;
import com.syvevia.superlaunchpad.billing.callback.PurchaseIntentCallback;
import com.syvevia.superlaunchpad.billing.iap.IapErrorCodes;
import com.syvevia.superlaunchpad.billing.iap.IapHelper;

import java.util.List;

/**
 * Subscription flow for an IapHost: loadProducts(ids) loads the products and then the owned
 * subscriptions, buy(sku) buys one (result 4002 to the host's activity), refreshSubscriptions()
 * reloads the owned subscriptions after a purchase.
 */
public class PurchasePresenter implements PurchaseCallback {

    private final IapHost host;
    /**
     * The client is created once in the constructor and shared by all three queries.
     */
    private final IapClient client;

    public PurchasePresenter(IapHost host) {
        this.host = host;
        // getContext, not getActivity: BillingManager has no activity at start-up
        this.client = Iap.getIapClient(host.getContext());
    }

    @Override
    public void loadProducts(List<String> ids) {
        IapHelper.queryProductInfo(client, ids, IapClient.PriceType.IN_APP_SUBSCRIPTION, new ProductInfoCallback() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                // A null result skips the product list but still goes on to the owned
                // subscriptions.
                if (result != null) {
                    host.onProductsLoaded(result.getProductInfoList());
                }
                refreshSubscriptions();
            }

            @Override
            public void onFailure(Exception e) {
                // The product failure itself is not reported to the host.
                refreshSubscriptions();
            }
        });
    }

    @Override
    public void buy(final String sku) {
        IapHelper.startPurchase(client, sku, IapClient.PriceType.IN_APP_SUBSCRIPTION, new PurchaseIntentCallback() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // Without a result or an activity, the purchase does not start and the host hears
                // nothing.
                if (result != null && host.getActivity() != null) {
                    IapHelper.resolveStatus(host.getActivity(), result.getStatus(), 4002);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // handleError shows the user a message when there is an activity. Only the
                // owned-product code leads to a reload, which lets the host see the subscription
                // it already holds.
                if (IapErrorCodes.handleError(host.getActivity(), e) == OrderStatusCode.ORDER_PRODUCT_OWNED) {
                    refreshSubscriptions();
                }
            }
        });
    }

    @Override
    public void refreshSubscriptions() {
        IapHelper.queryOwnedPurchases(client, IapClient.PriceType.IN_APP_SUBSCRIPTION, new OwnedPurchasesCallback() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                host.onOwnedPurchases(result);
            }

            // A failed reload leaves the host with whatever it last received.
            @Override
            public void onFailure(Exception e) {
            }
        });
    }
}
