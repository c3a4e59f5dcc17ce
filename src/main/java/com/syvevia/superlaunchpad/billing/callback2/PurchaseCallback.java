package com.syvevia.superlaunchpad.billing.callback2;

import java.util.List;

/**
 * The subscription flow's operations (PurchasePresenter): refreshSubscriptions() reloads the owned
 * subscriptions after a purchase, buy(sku) buys the product sku, loadProducts(ids) loads those
 * products and the owned subscriptions.
 */
public interface PurchaseCallback {
    void refreshSubscriptions();

    void buy(String sku);

    void loadProducts(List<String> list);
}
