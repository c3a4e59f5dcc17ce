// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity.ProductInfo): one product of the store with its price.
package com.huawei.hms.iap.entity;

/**
 * Holds only id, kind, name and micro-unit price, while the real product also carries its
 * formatted price and currency.
 */
public class ProductInfo {

    private final String productId;
    private final int priceType;
    private final String productName;
    private final long microsPrice;

    public ProductInfo(String productId, int priceType, String productName, long microsPrice) {
        this.productId = productId;
        this.priceType = priceType;
        this.productName = productName;
        this.microsPrice = microsPrice;
    }

    public String getProductId() {
        return productId;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getProductName() {
        return productName;
    }

    public long getMicrosPrice() {
        return microsPrice;
    }
}
