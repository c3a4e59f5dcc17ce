package com.syvevia.superlaunchpad.event;

import com.syvevia.superlaunchpad.inapppurchase.Skin;

/**
 * product is final after construction; skinOrder is public and can change.
 */
public class ProductQuantity {
    public final Skin product;
    public int skinOrder;

    public ProductQuantity(Skin product, int skinOrder) {
        this.product = product;
        this.skinOrder = skinOrder;
    }
}
