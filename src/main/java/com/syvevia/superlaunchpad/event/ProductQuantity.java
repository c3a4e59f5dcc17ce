package com.syvevia.superlaunchpad.event;

import com.syvevia.superlaunchpad.inapppurchase.Skin;

/**
 * product is final after construction; quantity is public and can change.
 */
public class ProductQuantity {
    public final Skin product;
    public int quantity;

    public ProductQuantity(Skin item, int quantity) {
        this.product = item;
        this.quantity = quantity;
    }
}
